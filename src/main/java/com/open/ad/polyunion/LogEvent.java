/*
 * A plain holder for one queued event. Setters store their values unchanged and nothing is
 * checked, so params can hold any text, even text that is not JSON.
 */
package com.open.ad.polyunion;

/**
 * 一条待上报的事件（LogDatabaseHelper 的一行）：事件 id、参数（JSON 文本）和时间戳（毫秒）。
 */
public class LogEvent {
    /**
     * id stays 0 until setId is called.
     */
    private int id;
    private String eventId;
    private String params;
    private long timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
