/*
 * Mutable entity for one song row. The no-arg constructor lets a song be built field by field
 * through setters, and SongBeanDao.readEntity uses the full constructor. duration, size and isLove
 * are primitives, so they are never null and default to 0, 0 and false.
 */
package com.syvolin.smartvoice.Bean.SQL;

/**
 * A song, row of SONG_BEAN keyed by the UNIQUE songID; isLove marks a favourite.
 */
public class SongBean {
    private Long id;
    private String songID;
    private String singer;
    private String song;
    private String path;
    private int duration;
    private long size;
    /**
     * The field is public as well as having a getter and setter. SongBeanDao reads it through
     * getIsLove, so a direct write to the field is persisted the same way.
     */
    public boolean isLove;

    public SongBean() {
    }

    public SongBean(Long id, String songID, String singer, String song, String path, int duration, long size,
                    boolean isLove) {
        this.id = id;
        this.songID = songID;
        this.singer = singer;
        this.song = song;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.isLove = isLove;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSongID() {
        return songID;
    }

    public void setSongID(String songID) {
        this.songID = songID;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * size has no setter, so only the full constructor sets it; a song built with the no-arg
     * constructor keeps size 0.
     */
    public long getSize() {
        return size;
    }

    public boolean getIsLove() {
        return isLove;
    }

    public void setIsLove(boolean isLove) {
        this.isLove = isLove;
    }
}
