/*
 * Holds int constants named after layouts. The class is final and declares only static fields, so
 * callers read the values as LayoutIds.name.
 */
package app.ui.ids;

/**
 * Layout resource ids.
 */
public final class LayoutIds
{
    /**
     * The nine values are plain literals that run consecutively with no gaps. They are not tied to
     * R.layout, so they do not change when generated ids change.
     */
    public static final int list_item_detail                 = 0x7f0c003c;
    public static final int list_item_right_detail           = 0x7f0c003d;
    public static final int list_section                     = 0x7f0c003e;
    public static final int max_native_ad_banner_view        = 0x7f0c003f;
    public static final int max_native_ad_leader_view        = 0x7f0c0040;
    public static final int max_native_ad_mrec_view          = 0x7f0c0041;
    public static final int mediation_debugger_activity      = 0x7f0c0042;
    public static final int mediation_debugger_detail_activity = 0x7f0c0043;
    public static final int mediation_debugger_multi_ad_activity = 0x7f0c0044;
}
