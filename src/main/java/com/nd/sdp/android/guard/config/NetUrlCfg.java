/*
 * Lazy singleton that holds three url strings for the component. Each is null until its setter
 * runs, and the getters return exactly what was set, without any checks.
 */
package com.nd.sdp.android.guard.config;

/**
 * Service urls from the component's service config, each ending with "/".
 */
public class NetUrlCfg {
    private static NetUrlCfg instance;

    private String url;
    private String imgUrl;
    private String level4CultureUrl;

    private NetUrlCfg() {
    }

    /**
     * synchronized, so two threads calling first cannot create two instances and split the urls
     * between them.
     */
    public static synchronized NetUrlCfg getInstance() {
        if (instance == null) {
            instance = new NetUrlCfg();
        }
        return instance;
    }

    /**
     * The guard server's url.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The content service's url.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLevel4CultureUrl() {
        return level4CultureUrl;
    }

    public void setLevel4CultureUrl(String level4CultureUrl) {
        this.level4CultureUrl = level4CultureUrl;
    }
}
