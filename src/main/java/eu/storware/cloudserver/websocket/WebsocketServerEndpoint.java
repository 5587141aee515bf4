package eu.storware.cloudserver.websocket;

import javax.websocket.OnMessage;
import javax.websocket.server.ServerEndpoint;

/**
 * The websocket endpoint under the HTTP root path. It answers each text message with the same text.
 */
@ServerEndpoint("/api/agent/websocket")
public class WebsocketServerEndpoint {
    @OnMessage
    public String onMessage(String message) {
        return message;
    }
}
