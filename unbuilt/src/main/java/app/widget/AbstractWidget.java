package app.widget;

/**
 * Abstract subtype of WidgetBase that adds no members of its own.
 */
public abstract class AbstractWidget extends WidgetBase {}
