package com.tencent.rtmp.liteavsdk;

public final class R {

    public static final class id {
        public static final int fill = 2131297030;
        public static final int none = 2131298042;

        private id() {
        }
    }

    public static final class string {
        public static final int N_A = 2131820582;
        public static final int TrackType_audio = 2131820604;
        public static final int TrackType_metadata = 2131820605;
        public static final int TrackType_subtitle = 2131820606;
        public static final int TrackType_timedtext = 2131820607;
        public static final int TrackType_unknown = 2131820608;
        public static final int TrackType_video = 2131820609;
        public static final int VideoView_ar_16_9_fit_parent = 2131820611;
        public static final int VideoView_ar_4_3_fit_parent = 2131820612;
        public static final int VideoView_ar_aspect_fill_parent = 2131820613;
        public static final int VideoView_ar_aspect_fit_parent = 2131820614;
        public static final int VideoView_ar_aspect_wrap_content = 2131820615;
        public static final int VideoView_ar_match_parent = 2131820616;
        public static final int VideoView_error_button = 2131820617;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131820618;
        public static final int VideoView_error_text_unknown = 2131820619;
        public static final int VideoView_player_AndroidMediaPlayer = 2131820620;
        public static final int VideoView_player_IjkExoMediaPlayer = 2131820621;
        public static final int VideoView_player_IjkMediaPlayer = 2131820622;
        public static final int VideoView_player_none = 2131820623;
        public static final int VideoView_render_none = 2131820624;
        public static final int VideoView_render_surface_view = 2131820625;
        public static final int VideoView_render_texture_view = 2131820626;
        public static final int a_cache = 2131820628;
        public static final int app_name = 2131820778;
        public static final int bit_rate = 2131820826;
        public static final int close = 2131821010;
        public static final int exit = 2131821232;
        public static final int fps = 2131821286;
        public static final int ijkplayer_dummy = 2131821407;
        public static final int load_cost = 2131821502;
        public static final int media_information = 2131821542;
        public static final int mi__selected_audio_track = 2131821559;
        public static final int mi__selected_subtitle_track = 2131821560;
        public static final int mi__selected_video_track = 2131821561;
        public static final int mi_bit_rate = 2131821562;
        public static final int mi_channels = 2131821563;
        public static final int mi_codec = 2131821564;
        public static final int mi_frame_rate = 2131821565;
        public static final int mi_language = 2131821566;
        public static final int mi_length = 2131821567;
        public static final int mi_media = 2131821568;
        public static final int mi_pixel_format = 2131821569;
        public static final int mi_player = 2131821570;
        public static final int mi_profile_level = 2131821571;
        public static final int mi_resolution = 2131821572;
        public static final int mi_sample_rate = 2131821573;
        public static final int mi_stream_fmt1 = 2131821574;
        public static final int mi_type = 2131821575;
        public static final int recent = 2131822535;
        public static final int sample = 2131822633;
        public static final int seek_cost = 2131822660;
        public static final int seek_load_cost = 2131822661;
        public static final int settings = 2131822704;
        public static final int show_info = 2131822728;
        public static final int tcp_speed = 2131822789;
        public static final int toggle_player = 2131822844;
        public static final int toggle_ratio = 2131822845;
        public static final int toggle_render = 2131822846;
        public static final int tracks = 2131822849;
        public static final int v_cache = 2131823041;
        public static final int vdec = 2131823042;

        private string() {
        }
    }

    private R() {
    }
}
