package com.eldevex.hdvideo.helper;

public class modal {
    private String link;
    private String title;

    public modal(String str, String str2) {
        this.title = str;
        this.link = str2;
    }

    /**
     * Leaves title and link null, so both getters return null.
     */
    public modal() {
    }

    public String getLink() {
        return this.link;
    }

    public String getTitle() {
        return this.title;
    }
}
