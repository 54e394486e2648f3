package com.altero.dangeroushd;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static int abstract_background=0x7f020000;
        public static int app_icon=0x7f020001;
    }
    public static final class layout {
        public static int main=0x7f030000;
        public static int status_bar_ongoing_event_progress_bar=0x7f030001;
    }
    public static final class string {
        public static int app_name=0x7f040001;
        public static int notification_download_complete=0x7f040000;
        public static int notification_download_failed=0x7f040002;
        public static int state_completed=0x7f040008;
        public static int state_connecting=0x7f040006;
        public static int state_downloading=0x7f040007;
        public static int state_failed=0x7f040015;
        public static int state_failed_cancelled=0x7f040014;
        public static int state_failed_fetching_url=0x7f040012;
        public static int state_failed_sdcard_full=0x7f040013;
        public static int state_failed_unlicensed=0x7f040011;
        public static int state_fetching_url=0x7f040005;
        public static int state_idle=0x7f040004;
        public static int state_paused_by_request=0x7f04000b;
        public static int state_paused_need_cellular_permission=0x7f04000c;
        public static int state_paused_network_setup_failure=0x7f04000a;
        public static int state_paused_network_unavailable=0x7f040009;
        public static int state_paused_roaming=0x7f04000f;
        public static int state_paused_sdcard_unavailable=0x7f040010;
        public static int state_paused_wifi_disabled=0x7f04000d;
        public static int state_paused_wifi_unavailable=0x7f04000e;
        public static int state_unknown=0x7f040003;
        public static int text_button_cancel=0x7f040026;
        public static int text_button_cancel_verify=0x7f040027;
        public static int text_button_pause=0x7f040024;
        public static int text_button_resume=0x7f040025;
        public static int text_button_resume_cellular=0x7f04001b;
        public static int text_button_retry=0x7f040023;
        public static int text_button_start=0x7f040022;
        public static int text_button_wifi_settings=0x7f04001c;
        public static int text_copy_step=0x7f04002b;
        public static int text_copying_failed=0x7f040021;
        public static int text_copying_success=0x7f040020;
        public static int text_download_step=0x7f040029;
        public static int text_extracting_files=0x7f040028;
        public static int text_paused_cellular=0x7f040019;
        public static int text_paused_cellular_2=0x7f04001a;
        public static int text_validate_step=0x7f04002a;
        public static int text_validation_complete=0x7f04001e;
        public static int text_validation_failed=0x7f04001f;
        public static int text_verifying_download=0x7f04001d;
        public static int time_remaining=0x7f040017;
        public static int time_remaining_notification=0x7f040018;
        public static int kilobytes_per_second=0x7f040016;
    }
    public static final class style {
        public static int ButtonBackground=0x7f050003;
        public static int NotificationText=0x7f050000;
        public static int NotificationTextShadow=0x7f050001;
        public static int NotificationTitle=0x7f050002;
    }
    public static final class id {
        public static int progressStep = 0x7f060000;
    	  public static int statusText = 0x7f060001;
    	  public static int downloaderDashboard = 0x7f060002;
    	  public static int progressAsFraction = 0x7f060003;
    	  public static int progressAsPercentage = 0x7f060004;
    	  public static int progressBar = 0x7f060005;
    	  public static int progressAverageSpeed = 0x7f060006;
    	  public static int progressTimeRemaining = 0x7f060007;
    	  public static int downloaderDashboard2 = 0x7f060008;
    	  public static int pauseButton = 0x7f060009;
    	  public static int cancelButton = 0x7f06000a;
    	  public static int approveCellular = 0x7f06000b;
    	  public static int textPausedParagraph1 = 0x7f06000c;
    	  public static int textPausedParagraph2 = 0x7f06000d;
    	  public static int buttonRow = 0x7f06000e;
    	  public static int resumeOverCellular = 0x7f06000f;
    	  public static int wifiSettingsButton = 0x7f060010;
        public static int appIcon=0x7f060011;
        public static int progress_text=0x7f060012;
        public static int title=0x7f060013;
        public static int time_remaining=0x7f060014;
        public static int progress_bar_frame=0x7f060015;
        public static int progress_bar=0x7f060016;
        public static int description=0x7f060017;
        public static int paused_text=0x7f060018;
    }
    
}
