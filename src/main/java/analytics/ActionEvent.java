/*
 * Builds an analytics action event from a fluent builder and turns it into EventParams. A caller
 * gets an ActionEventBuilder from builder(), chains setters that fill ActionBuilder's public
 * fields, and calls build(). The ActionEvent constructor lets TrackEvent check and take the shared
 * id, timestamp and event list first, then copies each action field through ActionBuilder's static
 * getters. toParams writes those fields under short keys and passes the map to putFields, which
 * adds the id and timestamp.
 */
package analytics;

import eventlog.EventParams;

public class ActionEvent extends TrackEvent {

    public String eventName;
    public String title;
    public String dialogId;
    public String pageView;
    public String pageName;
    public String sourceId;
    public String moduleName;
    public String entrance;
    /**
     * Stays 0 unless setBannerRank is called, because the builder starts the field at 0.
     */
    public int bannerRank;

    public ActionEvent(ActionBuilder<?> builder) {
        // TrackEvent's checks run first, so a builder with a null events list or a null or empty
        // eventId is rejected before any action field is copied.
        super(builder);

        this.title = ActionBuilder.getTitle(builder);
        this.dialogId = ActionBuilder.getDialogId(builder);
        this.eventName = ActionBuilder.getEventName(builder);
        this.pageView = ActionBuilder.getPageView(builder);
        this.pageName = ActionBuilder.getPageName(builder);
        this.sourceId = ActionBuilder.getSourceId(builder);
        this.moduleName = ActionBuilder.getModuleName(builder);
        this.entrance = ActionBuilder.getEntrance(builder);
        this.bannerRank = ActionBuilder.getBannerRank(builder);
    }

    /**
     * Returns the concrete builder, and every setter hands that same instance back through self(),
     * so calls can be chained.
     */
    public static ActionBuilder<?> builder() {
        return new ActionEventBuilder();
    }

    public EventParams toParams() {
        EventParams params = new EventParams();

        params.put("en", eventName);
        params.put("ti", title);
        params.put("di", dialogId);
        params.put("pv", pageView);
        params.put("pn", pageName);
        params.put("si", sourceId);
        params.put("ms", moduleName);
        params.put("ect", entrance);
        // Boxed so the int goes through the same put call as the strings; the default 0 is written
        // as well when no rank was set.
        params.put("br", Integer.valueOf(bannerRank));

        // Adds the inherited event id and timestamp entries to this same map and returns it.
        return putFields(params);
    }


    /**
     * Self-typed builder: T is the concrete subclass, so each setter returns self() and a chain
     * keeps the subclass type.
     */
    public static abstract class ActionBuilder<T extends ActionBuilder<T>> extends TrackEvent.Builder<T> {

        public String title;
        public String dialogId;
        public String eventName;
        public String pageView;
        public String pageName;
        public String sourceId;
        public String moduleName;
        public String entrance;
        public int bannerRank = 0;

        /**
         * These static accessors are what the ActionEvent constructor reads; each returns the raw
         * field, which is null for any string that was never set.
         */
        public static String getTitle(ActionBuilder<?> builder) {
            return builder.title;
        }

        public static String getDialogId(ActionBuilder<?> builder) {
            return builder.dialogId;
        }

        public static String getEventName(ActionBuilder<?> builder) {
            return builder.eventName;
        }

        public static String getPageView(ActionBuilder<?> builder) {
            return builder.pageView;
        }

        public static String getPageName(ActionBuilder<?> builder) {
            return builder.pageName;
        }

        public static String getSourceId(ActionBuilder<?> builder) {
            return builder.sourceId;
        }

        public static String getModuleName(ActionBuilder<?> builder) {
            return builder.moduleName;
        }

        public static String getEntrance(ActionBuilder<?> builder) {
            return builder.entrance;
        }

        public static int getBannerRank(ActionBuilder<?> builder) {
            return builder.bannerRank;
        }

        public T setDialogId(String dialogId) {
            this.dialogId = dialogId;
            return self();
        }

        public T setTitle(String title) {
            this.title = title;
            return self();
        }

        public T setEventName(String eventName) {
            this.eventName = eventName;
            return self();
        }

        public T setPageView(String pageView) {
            this.pageView = pageView;
            return self();
        }

        public T setPageName(String pageName) {
            this.pageName = pageName;
            return self();
        }

        public T setEntrance(String entrance) {
            this.entrance = entrance;
            return self();
        }

        public T setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return self();
        }

        public T setModuleName(String moduleName) {
            this.moduleName = moduleName;
            return self();
        }

        public T setBannerRank(int bannerRank) {
            this.bannerRank = bannerRank;
            return self();
        }

        /**
         * Each call makes a new ActionEvent from the current values, so later setter calls on this
         * builder don't change the action fields of an event already built.
         */
        public ActionEvent build() {
            return new ActionEvent(this);
        }
    }


    /**
     * Raw-typed concrete builder; self() returns this instance, so setters give back the same
     * builder.
     */
    public static class ActionEventBuilder extends ActionBuilder {

        @Override
        public TrackEvent.Builder self() {
            return getSelf();
        }

        public ActionEventBuilder getSelf() {
            return this;
        }
    }
}
