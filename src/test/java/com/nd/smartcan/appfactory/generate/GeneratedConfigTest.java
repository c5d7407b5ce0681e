/*
 * Reads the maps built by the generated creators through IJsonMapCreator.createMap and checks
 * their shape and some values: component lists grouped by kind, guest flags per page, and the page
 * trees in two languages. path() walks nested maps one key at a time, and component() finds a list
 * entry by the name under its "component" map. Key order is compared through keySet, so these
 * checks need the creators to build maps that keep a fixed order.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

/**
 * Each generated creator's tree, read through IJsonMapCreator as the host reads it.
 */
public class GeneratedConfigTest {

    private static Map<String, Object> tree(IJsonMapCreator creator) {
        return creator.createMap();
    }

    private static Map path(Map map, String... keys) {
        for (String key : keys) {
            // Each key goes one level down; with no keys the map itself is returned, and a missing
            // key gives null, so the next step or the caller's get throws.
            map = (Map) map.get(key);
        }
        return map;
    }

    /** The entry of a component list whose component has that name, as the host looks it up. */
    private static Map component(List entries, String name) {
        for (Object entry : entries) {
            // A linear scan that returns the first match, or null when no entry has that name;
            // calling equals on name also copes with entries whose name is null.
            if (name.equals(path((Map) entry, "component").get("name"))) {
                return (Map) entry;
            }
        }
        return null;
    }

    @Test
    public void announceListsTheComponentsByKind() {
        Map<String, Object> announce = tree(new G_app_announce());

        // The three kinds must come in exactly this order.
        assertEquals(Arrays.asList("local-h5", "native", "online-h5"), new ArrayList<String>(announce.keySet()));
        List natives = (List) announce.get("native");
        assertEquals(50, natives.size());
        Map backpack = component(natives, "backpack");
        assertEquals("com.nd.android.backpacksystem.activity.BackpackComponent", backpack.get("android"));
        assertEquals("com.nd.social", path(backpack, "component").get("namespace"));
        assertEquals("unspecific", component(natives, "catalogservice").get("android"));
        // model-app is listed under local-h5, not among the natives.
        assertNull(component(natives, "model-app"));

        Map modelApp = component((List) announce.get("local-h5"), "model-app");
        assertEquals("1.50.13", modelApp.get("version"));
        Map interaction = component((List) announce.get("online-h5"), "imb-interaction");
        assertEquals("${imInteractionHost}", interaction.get("host"));
    }

    @Test
    public void pageAttributesTellWhichPagesAllowGuests() {
        Map<String, Object> attributes = tree(new G_app_page_attributes());

        // Seventeen component namespaces, each mapping page names to attribute maps whose
        // "_allow_guest" is the string "true" or "false".
        assertEquals(17, attributes.size());
        assertEquals(5, path(attributes, "com.nd.sdp.component.ele-note").size());
        assertEquals("false", path(attributes, "com.nd.sdp.component.ele-note", "my_note").get("_allow_guest"));
        assertEquals("true", path(attributes, "com.nd.sdp.component.ele-note", "test").get("_allow_guest"));
        assertEquals("true", path(attributes, "com.nd.elearning.train", "etraincert").get("_allow_guest"));
    }

    @Test
    public void pagesHaveTheSameTreeInBothLanguages() {
        Map<String, Object> en = tree(new G_en_pages_pages());
        Map<String, Object> zhCN = tree(new G_zhCN_pages_pages());

        assertEquals(11, en.size());
        // Both languages have the same page ids in the same order.
        assertEquals(new ArrayList<String>(en.keySet()), new ArrayList<String>(zhCN.keySet()));
        assertEquals("cmp://com.nd.smartcan.appfactory.main_component/main?pageid=1506388691098",
                path(en, "1506388691098").get("template"));

        List enTabs = (List) path(en, "1506388691098", "properties").get("items");
        List zhTabs = (List) path(zhCN, "1506388691098", "properties").get("items");
        assertEquals(5, enTabs.size());
        assertEquals("cmp://com.nd.social.im/chat_list", ((Map) enTabs.get(2)).get("page"));
        assertEquals("Chat", ((Map) enTabs.get(2)).get("text"));
        // The tab at index 2 links to the same page in both trees, and only its text differs.
        assertEquals("cmp://com.nd.social.im/chat_list", ((Map) zhTabs.get(2)).get("page"));
        assertEquals("\u6d88\u606f", ((Map) zhTabs.get(2)).get("text"));

        String login = "cmp://com.nd.sdp.uc_component/login";
        assertEquals("Please enter your account.", path(en, login, "properties").get("account_hint"));
        assertEquals("\u8bf7\u8f93\u5165\u5e10\u53f7", path(zhCN, login, "properties").get("account_hint"));
        assertEquals("uc_component", path(en, login, "component").get("name"));
    }

    @Test
    public void everyCallBuildsANewTree() {
        G_en_pages_pages creator = new G_en_pages_pages();
        Map<String, Object> first = creator.createMap();
        // Clearing the first map must leave the second untouched: a distinct map with all 11 pages
        // shows each call builds a new tree.
        first.clear();

        Map<String, Object> second = creator.createMap();
        assertNotSame(first, second);
        assertEquals(11, second.size());
    }
}
