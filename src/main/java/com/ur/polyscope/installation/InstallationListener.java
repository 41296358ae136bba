/*
 * Listens for installation life-cycle events (before load, changed, ready, URCap reset).
 */
package com.ur.polyscope.installation;

public interface InstallationListener {

    enum EventType {
        PRE_LOAD_INSTALLATION,
        CHANGED,
        INSTALLATION_READY,
        RESET_INSTALLATION_URCAPS
    }

    class Event {
        private final EventType type;
        private final Installation installation; // the installation the event is about (may be null)

        public Event(EventType type, Installation installation) {
            this.type = type;
            this.installation = installation;
        }

        public EventType getType() {
            return type;
        }
    }

    void onInstallationEvent(Event event);
}
