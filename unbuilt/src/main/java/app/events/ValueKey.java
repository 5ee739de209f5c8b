/*
 * A marker interface that places value-keyed events under Event.
 */
package app.events;

public interface ValueKey extends Event {}
