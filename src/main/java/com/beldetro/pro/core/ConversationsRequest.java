/*
 * Fetches conversations one page at a time, using options collected by a builder. Each call to
 * fetchNext requests the page after the last one received. The pagination numbers returned by the
 * server decide when the list is exhausted, and after that further calls yield an empty list.
 * Every outcome, whether a validation error, an API error, a parse error or success, is delivered
 * to the listener through BeldeTro.postOnMainThread. The inProgress flag is cleared inside those
 * posted tasks, so a second fetchNext issued before delivery returns an empty list instead of a
 * duplicate request.
 */
package com.beldetro.pro.core;

import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.models.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationsRequest {
    private static final int DEFAULT_LIMIT = 30;
    /**
     * Upper bound on the page size, checked in fetchNext rather than in the builder.
     */
    private static final int MAX_LIMIT = 50;

    private int limit = DEFAULT_LIMIT;
    private String conversationType;
    private boolean withUserAndGroupTags = false;
    private boolean withTags = false;
    /**
     * The page fields start at -1, so the first check "nextPage > totalPages" (-1 > -1) is false
     * and the first request is sent with page -1. After that, the values come from the server
     * response.
     */
    private int nextPage = -1;
    private int totalPages = -1;
    private int currentPage = -1;

    /**
     * Set just before the API call and reset only in the main-thread callbacks. It is what stops
     * overlapping fetches of the same page.
     */
    private boolean inProgress = false;
    private List<String> tags;
    private List<String> userTags;
    private List<String> groupTags;

    /**
     * The tag lists are stored by reference, so changing a list after build() also changes what
     * later fetches send.
     */
    private ConversationsRequest(ConversationsRequestBuilder builder) {
        this.limit = builder.limit;
        this.conversationType = builder.conversationType;
        this.withUserAndGroupTags = builder.withUserAndGroupTags;
        this.tags = builder.tags;
        this.withTags = builder.withTags;
        this.userTags = builder.userTags;
        this.groupTags = builder.groupTags;
    }

    public void fetchNext(final BeldeTro.CallbackListener<List<Conversation>> listener) {
        // Limits outside 1..50 never reach the API. The listener receives ERROR_NON_POSITIVE_LIMIT
        // or ERROR_LIMIT_EXCEEDED instead.
        if (limit <= 0) {
            BeldeTro.postOnMainThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            BeldeTro.postOnMainThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onError(new BeldeTroException("ERROR_NON_POSITIVE_LIMIT", "The limit specified must be a positive number"));
                                        }
                                    });
                        }
                    });
            return;
        }

        if (limit > MAX_LIMIT) {
            BeldeTro.postOnMainThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            BeldeTro.postOnMainThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onError(new BeldeTroException("ERROR_LIMIT_EXCEEDED", String.format("Limit exceeded max limit of %s", MAX_LIMIT)));

                                        }
                                    });
                        }
                    });
            return;
        }

        // This branch treats exhaustion and a busy request the same way: both report success with
        // an empty list. For example, if total_pages is 3 and the reply for current_page 3 sets
        // nextPage to 4, then 4 > 3 and every later call lands here.
        if (nextPage > totalPages || inProgress == true) {
            BeldeTro.postOnMainThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(new ArrayList<Conversation>());
                        }
                    });
            return;
        }

        inProgress = true;
        ApiConnection api = ApiConnection.getInstance();
        api.getConversations(limit, conversationType, withUserAndGroupTags, tags, withTags, nextPage, userTags, groupTags, new ApiConnection.APIConnectionListener() {
            @Override
            public void onResponse(String response, BeldeTroException e) {
                // On an API error the pagination state is left unchanged, so the next fetchNext
                // retries the same page.
                if (e != null) {
                    final BeldeTroException finalException = e;
                    BeldeTro.postOnMainThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    inProgress = false;
                                    listener.onError(finalException);
                                }
                            });
                    return;
                }

                try {
                    JSONObject json = new JSONObject(response);
                    // Each pagination key is optional. If one is missing, its field keeps its
                    // previous value, so a reply without current_page repeats the same page on the
                    // next call.
                    if (json.has("meta")) {
                        if (json.getJSONObject("meta").has("pagination")) {
                            if (json.getJSONObject("meta").getJSONObject("pagination").has("total_pages"))
                                totalPages = json.getJSONObject("meta").getJSONObject("pagination").getInt("total_pages");
                            if (json.getJSONObject("meta").getJSONObject("pagination").has("current_page")) {
                                currentPage = json.getJSONObject("meta").getJSONObject("pagination").getInt("current_page");
                                // nextPage always follows the page the server reports, not the
                                // page that was requested.
                                nextPage = currentPage + 1;
                            }
                        }
                    }

                    // The conversation list is parsed from the full response string, not from the
                    // "meta" object.
                    final List<Conversation> conversations = Conversation.listFromJsonArray(response);
                    BeldeTro.postOnMainThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    inProgress = false;
                                    listener.onSuccess(conversations);
                                }
                            });
                } catch (final JSONException jsonException) {
                    // A malformed response still clears inProgress, and the parse error is wrapped
                    // as ERROR_JSON_EXCEPTION. Note that totalPages may already have been updated
                    // before the failure.
                    BeldeTro.postOnMainThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    inProgress = false;
                                    listener.onError(new BeldeTroException("ERROR_JSON_EXCEPTION", jsonException.getMessage()));
                                }
                            });
                }
            }
        });
    }

    /**
     * Fields default to the same values as the request. None of the setters validate their input,
     * so bad limits only surface when fetchNext is called.
     */
    public static class ConversationsRequestBuilder {
        int limit = DEFAULT_LIMIT;
        String conversationType = null;
        boolean withUserAndGroupTags = false;
        boolean withTags = false;

        List<String> tags;
        private List<String> userTags;
        private List<String> groupTags;

        /**
         * Each call creates an independent request whose pagination starts over at page -1, though
         * it shares the builder's tag list objects.
         */
        public ConversationsRequest build() {
            return new ConversationsRequest(this);
        }

        public ConversationsRequestBuilder setConversationType(String conversationType) {
            this.conversationType = conversationType;
            return this;
        }

        public ConversationsRequestBuilder setGroupTags(List<String> groupTags) {
            this.groupTags = groupTags;
            return this;
        }

        public ConversationsRequestBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public ConversationsRequestBuilder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public ConversationsRequestBuilder setUserTags(List<String> userTags) {
            this.userTags = userTags;
            return this;
        }

        public ConversationsRequestBuilder withTags(boolean withTags) {
            this.withTags = withTags;
            return this;
        }

        public ConversationsRequestBuilder withUserAndGroupTags(boolean userAndGroupTags) {
            this.withUserAndGroupTags = userAndGroupTags;
            return this;
        }


    }

}
