/*
 * Plain mutable record of one local song: its name, singer and file path, plus an owner id and a
 * boxed row id. All fields are public, and each getter and setter only reads or writes its own
 * field, so nothing is checked or converted.
 */
package com.telvavan.renvalor.bussinessModel.bean;

/**
 * greenDAO entity (SongInfoDao); id is the row id returned by insert, userId the owner of the local song.
 */
public class SongInfo {

    /**
     * The id is a boxed Long, so it can be null; the no-argument constructor leaves it null until
     * it is set.
     */
    public Long id;
    public int userId;
    public String name;
    public String singer;
    public String path;

    public SongInfo(Long id, int userId, String name, String singer, String path) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.singer = singer;
        this.path = path;
    }

    public SongInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
