package com.live.cc.net;

import com.live.cc.message.entity.SessionMessage;
import com.live.cc.net.response.NotificationResponse;

import java.util.List;

/**
 * The message list page: the chat sessions, the system notification entry and whether more
 * pages follow.
 */
public class MessageResponse {
    private List<SessionMessage> data;
    private NotificationResponse notificationResponse;
    private boolean has_more;

    public List<SessionMessage> getData() {
        return data;
    }

    public NotificationResponse getNotificationResponse() {
        return notificationResponse;
    }

    public boolean hasMoreData() {
        return has_more;
    }
}
