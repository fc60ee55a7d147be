/*
 * Re-exports R.string ids under the same names, each copied when this class initializes. In the
 * code here, the sns_sendto strings title, label and confirm the send-to menu and its choosers.
 */
package app.util;

public final class SnsResourceIds {

    public static final int sns_button_label_clear = R.string.sns_button_label_clear;
    public static final int sns_button_label_confirm = R.string.sns_button_label_confirm;
    public static final int sns_button_label_confirm_upgrade = R.string.sns_button_label_confirm_upgrade;
    public static final int sns_button_label_defer = R.string.sns_button_label_defer;
    public static final int sns_button_label_delete = R.string.sns_button_label_delete;
    public static final int sns_button_label_discard = R.string.sns_button_label_discard;
    public static final int sns_button_label_ok = R.string.sns_button_label_ok;
    public static final int sns_menu_button_title_about = R.string.sns_menu_button_title_about;
    public static final int sns_menu_button_title_disclaimer = R.string.sns_menu_button_title_disclaimer;
    public static final int sns_menu_button_title_exit = R.string.sns_menu_button_title_exit;
    public static final int sns_menu_button_title_help = R.string.sns_menu_button_title_help;
    public static final int sns_menu_button_title_otherapps = R.string.sns_menu_button_title_otherapps;
    public static final int sns_menu_button_title_preferences = R.string.sns_menu_button_title_preferences;
    public static final int sns_menu_button_title_rate_app = R.string.sns_menu_button_title_rate_app;
    public static final int sns_message_clear_image_prompt = R.string.sns_message_clear_image_prompt;
    public static final int sns_message_delete_file_prompt = R.string.sns_message_delete_file_prompt;
    public static final int sns_message_moved_to_sd = R.string.sns_message_moved_to_sd;
    public static final int sns_message_save_exit_prompt = R.string.sns_message_save_exit_prompt;
    public static final int sns_message_save_prompt = R.string.sns_message_save_prompt;
    public static final int sns_rating_message = R.string.sns_rating_message;
    public static final int sns_rating_title = R.string.sns_rating_title;
    /**
     * copyToClipboard shows this message after setting the clipboard text.
     */
    public static final int sns_sendto_confirm_clipboard = R.string.sns_sendto_confirm_clipboard;
    public static final int sns_sendto_email_subject = R.string.sns_sendto_email_subject;
    /**
     * This one string titles both the SMS chooser and the share chooser that TwitterClientFinder
     * falls back to, so its wording must fit both.
     */
    public static final int sns_sendto_prompt = R.string.sns_sendto_prompt;
    /**
     * This titles only the email chooser; sns_sendto_email_subject fills that email's subject.
     */
    public static final int sns_sendto_prompt_email = R.string.sns_sendto_prompt_email;
    /**
     * The title is passed to setHeaderTitle as a resource id. The four sns_sendto_value strings
     * are resolved with getString, one for each menu item.
     */
    public static final int sns_sendto_title = R.string.sns_sendto_title;
    public static final int sns_sendto_value_clipboard = R.string.sns_sendto_value_clipboard;
    public static final int sns_sendto_value_email = R.string.sns_sendto_value_email;
    public static final int sns_sendto_value_sms = R.string.sns_sendto_value_sms;
    public static final int sns_sendto_value_tweet = R.string.sns_sendto_value_tweet;

    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
}
