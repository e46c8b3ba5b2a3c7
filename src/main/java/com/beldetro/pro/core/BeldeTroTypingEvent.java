/*
 * Represents a typing-indicator event and converts it to and from the JSON form exchanged with the
 * server, with the common header fields handled by the parent event class. Incoming JSON is parsed
 * by fromJSON into an event that carries a TypingIndicator. Outgoing JSON is produced by
 * getAsJSONObject from that indicator's status and metadata.
 */
package com.beldetro.pro.core;

import com.beldetro.pro.models.TypingIndicator;
import com.beldetro.pro.models.User;

import org.json.JSONException;
import org.json.JSONObject;

class BeldeTroTypingEvent extends BeldeTroEvent {

    private String action;
    private TypingIndicator typingIndicator;

    protected BeldeTroTypingEvent(String appId, String receiver, String receiverType, String deviceId, String sender)
    {
        super(appId, receiver, receiverType, deviceId, sender);
        setType("typing_indicator");
    }

    /**
     * Header fields that are absent become null, but "body", its "action" and its "user" object
     * are required, and a missing one throws JSONException. The receiver and receiverType taken
     * from the header are also used to build the TypingIndicator.
     */
    static BeldeTroTypingEvent fromJSON(JSONObject json) throws JSONException
    {
        String appId = json.has("appId") ? json.getString("appId") : null;
        String receiver = json.has("receiver") ? json.getString("receiver") : null;
        String receiverType = json.has("receiverType") ? json.getString("receiverType") : null;
        String deviceId = json.has("deviceId") ? json.getString("deviceId") : null;
        String sender = json.has("sender") ? json.getString("sender") : null;

        BeldeTroTypingEvent event = new BeldeTroTypingEvent(appId, receiver, receiverType, deviceId, sender);

        JSONObject body = json.getJSONObject("body");
        // The same "action" string is stored twice: once on the event here, and again below as the
        // indicator's typing status.
        event.setAction(body.getString("action"));

        TypingIndicator typingIndicator = new TypingIndicator(receiver, receiverType);
        // The sender is rebuilt by serialising the "user" object back to a string and parsing it
        // with User.fromJson.
        typingIndicator.setSender(User.fromJson(body.getJSONObject("user").toString()));
        if (body.has("metadata"))
            typingIndicator.setMetadata(body.getJSONObject("metadata"));
        typingIndicator.setTypingStatus(body.getString("action"));
        event.setTypingIndicator(typingIndicator);
        return event;
    }

    @Override
    protected JSONObject getAsJSONObject() throws JSONException {

        // setTypingIndicator or fromJSON must have run first, because typingIndicator is
        // dereferenced without a null check.
        JSONObject json = getBeldeTroEventJSON();

        JSONObject body = new JSONObject();
        body.put("action", typingIndicator.getTypingStatus());
        // The "user" entry always describes the currently logged-in user, not the sender stored on
        // the indicator.
        body.put("user", BeldeTro.getLoggedInUser().toJson());
        // Metadata is optional, so the key is left out entirely when it is null rather than
        // written as null.
        if (typingIndicator.getMetadata() != null)
            body.put("metadata", typingIndicator.getMetadata());
        json.put("body", body);
        return json;
    }

    @Override
    protected String getAsString() throws JSONException {
        return getAsJSONObject().toString();
    }

    public String getAction() {
        return action;
    }

    public TypingIndicator getTypingIndicator() {
        return typingIndicator;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTypingIndicator(TypingIndicator typingIndicator) {
        this.typingIndicator = typingIndicator;
    }

}
