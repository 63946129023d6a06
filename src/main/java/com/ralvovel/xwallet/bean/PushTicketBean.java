package com.ralvovel.xwallet.bean;

/**
 * A ticket the server hands out for the next step (push socket, closing 2FA).
 */
public class PushTicketBean {
    private String ticket;

    public String getTicket() {
        return ticket;
    }
}
