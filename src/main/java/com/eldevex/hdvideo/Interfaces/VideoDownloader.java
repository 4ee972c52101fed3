/*
 * Contract for a downloader: a directory step and an id lookup that both return Strings, and a
 * download call.
 */
package com.eldevex.hdvideo.Interfaces;

public interface VideoDownloader {
    String createDirectory();
    String getVideoId(String url);
    void DownloadVideo();

}
