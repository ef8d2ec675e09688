package com.android.sdklibrary.model;

/**
 * A server reply: the url that was asked, and the reply's state ("ok" on success), message and
 * data (JSON text).
 */
public class BaseResp {
    private String url;
    /**
     * State and data are null only when no readable reply came back; message then holds
     * Constant.ERROR_MESSAGE.
     */
    private String state;
    private String message;
    private String data;

    public BaseResp(String url, String state, String message, String data) {
        this.url = url;
        this.state = state;
        this.message = message;
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
