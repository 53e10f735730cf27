package indicator;

/**
 * Kind of indicator CustomTabLayout draws; the ctlKind attribute is read as the ordinal.
 */
public enum IndicatorType {
    DACHSHUND,
    POINT_MOVE,
    LINE_MOVE,
    POINT_FADE,
    LINE_FADE
}
