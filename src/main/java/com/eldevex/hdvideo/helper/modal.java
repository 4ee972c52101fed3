/*
 * Plain holder for a title and a link, which only the two-argument constructor sets and the
 * getters read.
 */
package com.eldevex.hdvideo.helper;

public class modal {
    private String link;
    private String title;

    public modal(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public modal() {
    }

    public String getLink() {
        return this.link;
    }

    public String getTitle() {
        return this.title;
    }
}
