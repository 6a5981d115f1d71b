package com.syvolin.smartvoice.Bean;

/**
 * The player's state and song, shown in the music notification.
 */
public class MusicBean {
    private final String playFlag;
    private final String songName;
    private final String singer;
    private final String imgUrl;
    private final String songID;

    public MusicBean(String playFlag, String songName, String singer, String imgUrl, String songID) {
        this.playFlag = playFlag;
        this.songName = songName;
        this.singer = singer;
        this.imgUrl = imgUrl;
        this.songID = songID;
    }

    public String getPlayFlag() {
        return playFlag;
    }

    public String getSongName() {
        return songName;
    }

    public String getSinger() {
        return singer;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSongID() {
        return songID;
    }
}
