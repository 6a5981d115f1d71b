package com.syvolin.smartvoice.Music;

// One song picked for download: its MUSICRID and "artist#song" name.
public class MusicDownBean {
    private final String musicID;
    private final String musicName;

    public MusicDownBean(String musicID, String musicName) {
        this.musicID = musicID;
        this.musicName = musicName;
    }

    public String getMusicID() {
        return musicID;
    }

    public String getMusicName() {
        return musicName;
    }
}
