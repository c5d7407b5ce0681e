// Stand-in for the guard server's data and rules: the in-memory state StandInServer serves and changes.
package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The users, cards, levels and texts of one server run. A card is one person (peopleId) guarded
 * by one watcher (watcherId); a card's guardUser is that person's user, its sameNum the number of
 * the watcher's cards of that person (itself included), computed on every answer. Every public
 * method is synchronized, so the HTTP threads see one state.
 */
final class GuardState {

    /** A refused request: HTTP status, error code and message. */
    static final class ApiError extends Exception {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** The data file's shape (unknown properties are refused so that typos show). */
    static final class Data {
        public String coefficient;
        public String help;
        /** Merged seconds a card needs for one level. */
        public long levelUpSecs = 3600;
        public List<String> borders = new ArrayList<String>();
        /** level -> animation dentry id, or null for a level without a big animation. */
        public Map<Integer, String> levels = new TreeMap<Integer, String>();
        public Map<Long, User> users = new LinkedHashMap<Long, User>();
        public List<Card> cards = new ArrayList<Card>();
        /** Guard paths (relative to the guard url, "*" for one segment) that answer 500. */
        public List<String> fail = new ArrayList<String>();
    }

    static final class User {
        public String name;
        public int sex;
        public boolean finished;
        /** When absent, whether the user holds at least one card. */
        public Boolean has;
        public long balance;
    }

    static final class Card {
        public long id;
        public long peopleId;
        public long watcherId;
        /** 0 normal, 1 trading, 4 merging. */
        public int flag;
        public int level = 1;
        /** Seconds this card gives when merged into another. */
        public long mergeSecs;
        /** Merged seconds not yet turned into a level. */
        public long secs;
    }

    private final Data data;
    private final String csUrl;
    private final int maxLevel;

    GuardState(Data data, String csUrl) {
        this.data = data;
        this.csUrl = csUrl;
        if (data.coefficient == null) {
            throw new IllegalArgumentException("data: coefficient missing");
        }
        coefficientFactor(data.coefficient);
        if (data.levels.isEmpty()) {
            throw new IllegalArgumentException("data: levels missing");
        }
        if (data.levelUpSecs <= 0) {
            throw new IllegalArgumentException("data: levelUpSecs must be positive");
        }
        int max = 0;
        for (Integer level : data.levels.keySet()) {
            max = Math.max(max, level);
        }
        maxLevel = max;
        Set<Long> ids = new LinkedHashSet<Long>();
        for (Card card : data.cards) {
            if (!ids.add(card.id)) {
                throw new IllegalArgumentException("data: card id " + card.id + " twice");
            }
            if (card.level < 1 || card.level > maxLevel) {
                throw new IllegalArgumentException("data: card " + card.id + " has level " + card.level);
            }
        }
    }

    synchronized boolean isFailing(String guardPath) {
        String[] path = guardPath.split("/");
        for (String pattern : data.fail) {
            String[] parts = pattern.split("/");
            if (parts.length != path.length) {
                continue;
            }
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                match = parts[i].equals("*") || parts[i].equals(path[i]);
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    /** One page (1-based) of the cards whose field ("watcherId" or "peopleId") is uid, with the total. */
    synchronized Map<String, Object> listCards(String field, long uid, int page, int size) {
        List<Card> matching = new ArrayList<Card>();
        for (Card card : data.cards) {
            long value = "watcherId".equals(field) ? card.watcherId : card.peopleId;
            if (value == uid) {
                matching.add(card);
            }
        }
        List<Object> items = new ArrayList<Object>();
        long from = (long) (page - 1) * size;
        for (long i = from; i < matching.size() && i < from + size; i++) {
            items.add(cardJson(matching.get((int) i)));
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("count", matching.size());
        result.put("items", items);
        return result;
    }

    synchronized boolean taskFinished(long uid) {
        User user = data.users.get(uid);
        return user != null && user.finished;
    }

    synchronized boolean hasGuard(long uid) {
        User user = data.users.get(uid);
        if (user != null && user.has != null) {
            return user.has;
        }
        for (Card card : data.cards) {
            if (card.watcherId == uid) {
                return true;
            }
        }
        return false;
    }

    synchronized long balance(long uid) {
        User user = data.users.get(uid);
        return user != null ? user.balance : 0;
    }

    synchronized String coefficient() {
        return data.coefficient;
    }

    synchronized String help() {
        return data.help != null ? data.help : "";
    }

    synchronized List<Object> borders() {
        List<Object> items = new ArrayList<Object>();
        for (String id : data.borders) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("borderId", id);
            items.add(item);
        }
        return items;
    }

    /** The watcher's other free cards: of the same person as card id (same) or of other people. */
    synchronized List<Object> mergeable(long id, boolean same) throws ApiError {
        Card target = card(id);
        List<Object> items = new ArrayList<Object>();
        for (Card card : data.cards) {
            if (card.id != id && card.watcherId == target.watcherId && card.flag != 1 && card.flag != 4
                    && (card.peopleId == target.peopleId) == same) {
                items.add(cardJson(card));
            }
        }
        return items;
    }

    /**
     * Merges the cards ids into card id: they are removed, their merge seconds times the
     * coefficient are added to card id, and every levelUpSecs of those seconds is one level up.
     * The answer holds those seconds and the animation url of the card's level (the client adds the rest).
     */
    synchronized Map<String, Object> merge(long id, List<Long> ids) throws ApiError {
        Card target = card(id);
        checkFlag(target);
        if (ids == null || ids.isEmpty()) {
            throw new ApiError(400, "GUARD/NO_CARD_CHOSEN", "no card chosen to merge");
        }
        Set<Long> chosen = new LinkedHashSet<Long>(ids);
        long sum = 0;
        for (Long otherId : chosen) {
            Card other = card(otherId);
            if (other.id == target.id || other.watcherId != target.watcherId) {
                throw new ApiError(400, "GUARD/INVALID_MERGE", "card " + otherId + " cannot be merged into " + id);
            }
            checkFlag(other);
            sum += other.mergeSecs;
        }
        long upgradeSecs = (long) (sum * coefficientFactor(data.coefficient));
        target.secs += upgradeSecs;
        while (target.secs >= data.levelUpSecs && target.level < maxLevel) {
            target.secs -= data.levelUpSecs;
            target.level++;
        }
        for (Iterator<Card> it = data.cards.iterator(); it.hasNext(); ) {
            if (chosen.contains(it.next().id)) {
                it.remove();
            }
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("upgradeSecs", upgradeSecs);
        result.put("aniAUrl", animationUrl(target.level));
        return result;
    }

    /** One level up for card id, refused for a card being traded or merged, or at the top level. */
    synchronized Map<String, Object> upgrade(long id, Long watcherId) throws ApiError {
        Card card = card(id);
        if (watcherId != null && watcherId != card.watcherId) {
            throw new ApiError(403, "GUARD/NOT_OWNER", "card " + id + " is not held by " + watcherId);
        }
        checkFlag(card);
        if (card.level >= maxLevel) {
            throw new ApiError(400, "GUARD/MAX_LEVEL", "card " + id + " is at the top level");
        }
        card.level++;
        String url = animationUrl(card.level);
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("level", String.valueOf(card.level));
        result.put("aniAUrl", url);
        result.put("bigUpgrade", url != null);
        return result;
    }

    private Card card(long id) throws ApiError {
        for (Card card : data.cards) {
            if (card.id == id) {
                return card;
            }
        }
        throw new ApiError(404, "GUARD/NOT_FOUND", "no card " + id);
    }

    private static void checkFlag(Card card) throws ApiError {
        if (card.flag == 1) {
            throw new ApiError(400, "GUARD/PEOPLE_FLAG_TRADING", "card " + card.id + " is being traded");
        }
        if (card.flag == 4) {
            throw new ApiError(400, "GUARD/PEOPLE_FLAG_MERGE", "card " + card.id + " is being merged");
        }
    }

    private String animationUrl(int level) {
        String dentryId = data.levels.get(level);
        return dentryId != null ? csUrl + "download?dentryId=" + dentryId : null;
    }

    private Map<String, Object> cardJson(Card card) {
        int sameNum = 0;
        for (Card other : data.cards) {
            if (other.watcherId == card.watcherId && other.peopleId == card.peopleId) {
                sameNum++;
            }
        }
        User person = data.users.get(card.peopleId);
        Map<String, Object> user = new LinkedHashMap<String, Object>();
        user.put("sex", person != null ? person.sex : 0);
        user.put("name", person != null && person.name != null ? person.name : "User " + card.peopleId);
        Map<String, Object> pbl = new LinkedHashMap<String, Object>();
        pbl.put("level", String.valueOf(card.level));
        pbl.put("aniAUrl", animationUrl(card.level));
        pbl.put("bigUpgrade", false);
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("id", card.id);
        json.put("peopleId", card.peopleId);
        json.put("watcherId", card.watcherId);
        json.put("flag", card.flag);
        json.put("sameNum", sameNum);
        json.put("guardUser", user);
        json.put("pblInfo", pbl);
        json.put("mergeSecs", card.mergeSecs);
        return json;
    }

    /** The factor of a coefficient text made of "secs" and numbers joined by '*', e.g. "secs*0.2". */
    static double coefficientFactor(String text) {
        double factor = 1;
        boolean hasSecs = false;
        for (String part : text.split("\\*")) {
            String token = part.trim();
            if (token.equals("secs")) {
                hasSecs = true;
            } else {
                try {
                    factor *= Double.parseDouble(token);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("coefficient '" + text + "': bad factor '" + token + "'");
                }
            }
        }
        if (!hasSecs) {
            throw new IllegalArgumentException("coefficient '" + text + "' does not use secs");
        }
        return factor;
    }
}
