package com.shizhefei.indicator;

public final class R {
    public R() {}

    public static final class anim {
        public static final int rotate_down = 2131034134;
        public static final int rotate_infinite = 2131034135;
        public static final int rotate_up = 2131034136;

        public anim() {
        }
    }

    public static final class attr {
        public static final int SpinKitViewStyle = 2130771968;
        public static final int SpinKit_Color = 2130772332;
        public static final int SpinKit_Style = 2130772331;

        public attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131558425;
        public static final int color_0076FF = 2131558428;
        public static final int color_2D3242 = 2131558433;
        public static final int color_4D4D4D = 2131558440;
        public static final int color_FAFAFA = 2131558460;
        public static final int text_dark_primary = 2131558576;
        public static final int transparent = 2131558577;

        public color() {
        }
    }

    public static final class drawable {
        public static final int arrow = 2130837588;
        public static final int cpmplete_icon = 2130837591;
        public static final int shape_rounded_rectangle = 2130838061;

        public drawable() {
        }
    }

    public static final class id {
        public static final int ChasingDots = 2131689623;
        public static final int Circle = 2131689624;
        public static final int CubeGrid = 2131689625;
        public static final int DoubleBounce = 2131689626;
        public static final int FadingCircle = 2131689627;
        public static final int FoldingCube = 2131689628;
        public static final int MultiplePulse = 2131689629;
        public static final int MultiplePulseRing = 2131689630;
        public static final int Pulse = 2131689631;
        public static final int PulseRing = 2131689632;
        public static final int RotatingCircle = 2131689633;
        public static final int RotatingPlane = 2131689634;
        public static final int ThreeBounce = 2131689635;
        public static final int WanderingCubes = 2131689636;
        public static final int Wave = 2131689637;
        public static final int arrowIcon = 2131689746;
        public static final int ll_common_dialog_buttons = 2131689769;
        public static final int loadingIcon = 2131689747;
        public static final int loading_icon = 2131689744;
        public static final int rl_commmon_dialog_root = 2131690282;
        public static final int statusbarutil_fake_status_bar_view = 2131689544;
        public static final int statusbarutil_translucent_view = 2131689545;
        public static final int successIcon = 2131689745;
        public static final int success_icon = 2131689743;
        public static final int text = 2131689735;
        public static final int tv_common_dialog_button_left = 2131689785;
        public static final int tv_common_dialog_button_right = 2131689786;
        public static final int tv_common_dialog_content = 2131690284;
        public static final int tv_common_dialog_title = 2131690283;
        public static final int v_common_dialog_button_divider = 2131689772;
        public static final int v_common_dialog_divider = 2131689768;

        public id() {
        }
    }

    public static final class layout {
        public static final int default_load_more = 2130968634;
        public static final int default_refresh_header = 2130968635;
        public static final int view_common_dialog = 2130968881;

        public layout() {
        }
    }

    public static final class string {
        public static final int finish = 2131231216;
        public static final int header_completed = 2131231221;
        public static final int header_pull = 2131231222;
        public static final int header_pull_over = 2131231223;
        public static final int header_refreshing = 2131231224;
        public static final int header_reset = 2131231225;
        public static final int load_failed = 2131231252;
        public static final int loading = 2131231253;

        public string() {
        }
    }

    public static final class style {
        public static final int AnimFade = 2131361959;
        public static final int SpinKitView = 2131362046;
        public static final int SpinKitView_ChasingDots = 2131362047;
        public static final int SpinKitView_Circle = 2131362048;
        public static final int SpinKitView_CubeGrid = 2131362049;
        public static final int SpinKitView_DoubleBounce = 2131362050;
        public static final int SpinKitView_FadingCircle = 2131362051;
        public static final int SpinKitView_FoldingCube = 2131362052;
        public static final int SpinKitView_Large = 2131362053;
        public static final int SpinKitView_Large_ChasingDots = 2131362054;
        public static final int SpinKitView_Large_Circle = 2131362055;
        public static final int SpinKitView_Large_CubeGrid = 2131362056;
        public static final int SpinKitView_Large_DoubleBounce = 2131362057;
        public static final int SpinKitView_Large_FadingCircle = 2131362058;
        public static final int SpinKitView_Large_FoldingCube = 2131362059;
        public static final int SpinKitView_Large_MultiplePulse = 2131362060;
        public static final int SpinKitView_Large_MultiplePulseRing = 2131362061;
        public static final int SpinKitView_Large_Pulse = 2131362062;
        public static final int SpinKitView_Large_PulseRing = 2131362063;
        public static final int SpinKitView_Large_RotatingCircle = 2131362064;
        public static final int SpinKitView_Large_RotatingPlane = 2131362065;
        public static final int SpinKitView_Large_ThreeBounce = 2131362066;
        public static final int SpinKitView_Large_WanderingCubes = 2131362067;
        public static final int SpinKitView_Large_Wave = 2131362068;
        public static final int SpinKitView_MultiplePulse = 2131362069;
        public static final int SpinKitView_MultiplePulseRing = 2131362070;
        public static final int SpinKitView_Pulse = 2131362071;
        public static final int SpinKitView_PulseRing = 2131362072;
        public static final int SpinKitView_RotatingCircle = 2131362073;
        public static final int SpinKitView_RotatingPlane = 2131362074;
        public static final int SpinKitView_Small = 2131362075;
        public static final int SpinKitView_Small_ChasingDots = 2131362076;
        public static final int SpinKitView_Small_Circle = 2131362077;
        public static final int SpinKitView_Small_CubeGrid = 2131362078;
        public static final int SpinKitView_Small_DoubleBounce = 2131362079;
        public static final int SpinKitView_Small_FadingCircle = 2131362080;
        public static final int SpinKitView_Small_FoldingCube = 2131362081;
        public static final int SpinKitView_Small_MultiplePulse = 2131362082;
        public static final int SpinKitView_Small_MultiplePulseRing = 2131362083;
        public static final int SpinKitView_Small_Pulse = 2131362084;
        public static final int SpinKitView_Small_PulseRing = 2131362085;
        public static final int SpinKitView_Small_RotatingCircle = 2131362086;
        public static final int SpinKitView_Small_RotatingPlane = 2131362087;
        public static final int SpinKitView_Small_ThreeBounce = 2131362088;
        public static final int SpinKitView_Small_WanderingCubes = 2131362089;
        public static final int SpinKitView_Small_Wave = 2131362090;
        public static final int SpinKitView_ThreeBounce = 2131362091;
        public static final int SpinKitView_WanderingCubes = 2131362092;
        public static final int SpinKitView_Wave = 2131362093;
        public static final int custom_dialog = 2131362301;
        public static final int custom_dialog_noneAnim = 2131362302;

        public style() {
        }
    }

    public static final class styleable {
        public static final int[] SpinKitView = new int[]{2130772331, 2130772332};
        public static final int SpinKitView_SpinKit_Color = 1;
        public static final int SpinKitView_SpinKit_Style = 0;

        public styleable() {
        }
    }
}
