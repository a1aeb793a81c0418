/*
 * Holds int constants named after views, grouped by ad format: banner, interstitial, mrec,
 * rewarded and native. The class is final and has only static fields, so it serves purely as a
 * name-to-number table. Each of the constants has a distinct value.
 */
package app.ui.ids;

/**
 * View resource ids.
 */
public final class ViewIds
{
    /**
     * Values are hard-coded literals and do not refer to R.id, so they must be kept in step by
     * hand with the view ids they stand for.
     */
    public static final int ad_controls_view                    = 0x7f090048;
    public static final int banner_ad_view                      = 0x7f090055;
    public static final int banner_control_button               = 0x7f090056;
    public static final int banner_control_view                 = 0x7f090057;
    public static final int detailImageView                     = 0x7f090094;
    public static final int imageView                           = 0x7f0900bf;
    public static final int interstitial_control_button         = 0x7f0900c5;
    public static final int interstitial_control_view           = 0x7f0900c6;
    public static final int listView                            = 0x7f0900d7;
    public static final int max_native_banner_template          = 0x7f0900db;
    public static final int max_native_leader_template          = 0x7f0900dc;
    public static final int max_native_mrec_template            = 0x7f0900dd;
    public static final int mrec_ad_view                        = 0x7f0900e9;
    public static final int mrec_control_button                 = 0x7f0900ea;
    public static final int mrec_control_view                   = 0x7f0900eb;
    public static final int rewarded_control_button             = 0x7f090122;
    public static final int rewarded_control_view               = 0x7f090123;
    /**
     * The list is not in value order here: this entry and rewarded_interstitial_control_button,
     * listed last, sit apart from their neighbouring values.
     */
    public static final int rewarded_interstitial_control_view  = 0x7f090125;
    /**
     * The native_ entries take seven consecutive values, matching the order in which they are
     * listed.
     */
    public static final int native_ad_text_linear_layout        = 0x7f090101;
    public static final int native_body_text_view               = 0x7f090102;
    public static final int native_cta_button                   = 0x7f090103;
    public static final int native_icon_and_text_layout         = 0x7f090104;
    public static final int native_icon_image_view              = 0x7f090105;
    public static final int native_media_content_view           = 0x7f090106;
    public static final int native_title_text_view              = 0x7f090107;
    /**
     * Its value falls just below rewarded_interstitial_control_view, even though it is declared
     * after the native entries.
     */
    public static final int rewarded_interstitial_control_button = 0x7f090124;
}
