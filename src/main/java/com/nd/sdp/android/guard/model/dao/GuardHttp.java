/*
 * Sends JSON requests to the guard server and turns each answer into a typed value. The get and
 * post overloads build a Jackson JavaType and pass the raw text from request to parse. request
 * opens the connection, writes any body, and reads either the answer or the error stream; errorOf
 * builds a DaoException from an error answer. All steps share the one ObjectMapper from Json2Std,
 * and the connection is released on every path.
 */
package com.nd.sdp.android.guard.model.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.guard.config.NetUrlCfg;
import com.nd.sdp.android.guard.util.FileUtil;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * JSON over HTTP to the guard server (NetUrlCfg's url). Every failure becomes a DaoException:
 * an error answer carries the server's code and message, a failed connection GUARD/NETWORK,
 * an answer that cannot be read GUARD/PARSE.
 */
class GuardHttp {
    static final String CODE_NETWORK = "GUARD/NETWORK";
    static final String CODE_PARSE = "GUARD/PARSE";

    /**
     * Both values are in milliseconds: 15 s to connect and 30 s for each read.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    /**
     * This Class overload serves plain types; the TypeReference overload below keeps generic
     * arguments.
     */
    static <T> T get(String path, Class<T> type) throws DaoException {
        return parse(request("GET", path, null), mapper().getTypeFactory().constructType(type));
    }

    static <T> T get(String path, TypeReference<T> type) throws DaoException {
        return parse(request("GET", path, null), mapper().getTypeFactory().constructType(type));
    }

    /**
     * The body is written with the same mapper that reads the answer.
     */
    static <T> T post(String path, Object body, Class<T> type) throws DaoException {
        return parse(request("POST", path, body), mapper().getTypeFactory().constructType(type));
    }

    private static ObjectMapper mapper() {
        return Json2Std.getObectMapper();
    }

    /**
     * Jackson reports wrong shapes and empty input as IOExceptions, so both become GUARD/PARSE.
     */
    private static <T> T parse(String text, JavaType type) throws DaoException {
        try {
            return mapper().readValue(text, type);
        } catch (IOException e) {
            throw new DaoException(CODE_PARSE, messageOf(e), e);
        }
    }

    private static String request(String method, String path, Object body) throws DaoException {
        // It is declared outside try so that finally can disconnect it even when a later step
        // throws.
        HttpURLConnection conn = null;
        try {
            // No url set gives a MalformedURLException, so GUARD/NETWORK as any failed connection.
            URL url = new URL(NetUrlCfg.getInstance().getUrl() + path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestProperty("Accept", "application/json");
            // A body Jackson cannot write throws an IOException here, which is reported as
            // GUARD/NETWORK and not as GUARD/PARSE.
            if (body != null) {
                byte[] bytes = mapper().writeValueAsBytes(body);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                // The stream is closed in finally, so it is released even when write fails.
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            int status = conn.getResponseCode();
            // Statuses of 400 and up, e.g. 404 or 500, read the error stream; lower statuses read
            // the normal body.
            if (status >= 400) {
                // getErrorStream can be null; FileUtil.read then gives "" and errorOf falls back
                // to GUARD/HTTP_status.
                throw errorOf(status, FileUtil.read(conn.getErrorStream()));
            }
            // The text is returned unparsed, so parse failures get their own code in parse.
            return FileUtil.read(conn.getInputStream());
        } catch (IOException e) {
            throw new DaoException(CODE_NETWORK, messageOf(e), e);
        } catch (RuntimeException e) {
            throw new DaoException(CODE_NETWORK, messageOf(e), e);
        } finally {
            // conn is still null when the failure came before openConnection returned.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The error body {"code","message"}; an unreadable body gives GUARD/HTTP_status.
     */
    private static DaoException errorOf(int status, String text) {
        String code = null;
        String message = null;
        try {
            // readTree can give null for empty text, hence the null check.
            JsonNode node = mapper().readTree(text);
            if (node != null) {
                // A missing field gives null.
                code = node.path("code").asText(null);
                message = node.path("message").asText(null);
            }
        } catch (IOException e) {
            // not JSON: keep the defaults below
        }
        // Example: a 502 answered with an HTML page gives code GUARD/HTTP_502 and a null message.
        if (code == null || code.length() == 0) {
            code = "GUARD/HTTP_" + status;
        }
        return new DaoException(code, message);
    }

    private static String messageOf(Exception e) {
        // Some exceptions carry no message; toString then gives at least the class name.
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
