package com.torratix.hybridengine;

/**
 * Holder for int constants that is only read through its nested classes. Every field is a static
 * final int set from a literal, which makes it a compile-time constant. That lets the fields serve
 * as annotation element values and as switch case labels. Java copies such values into each class
 * that reads them. A changed number takes effect in a caller only after that caller is recompiled
 * too.
 */
public final class R2 {
    /**
     * Each group of constants shares a name prefix (TextAppearance_, TextInputLayout_, Theme_,
     * Toolbar_ and so on), followed by the member name. Values run without gaps from 5757 to 5973.
     * No two fields here share a value. Keep it that way: a switch that lists two equal constants
     * as separate case labels will not compile.
     */
    public static final class styleable {
        /**
         * Lowest value in this class. Constants with the same prefix take consecutive numbers, so
         * TextAppearance_ covers 5757 to 5763 and TextInputLayout_ starts right after at 5764.
         */
        public static final int TextAppearance_android_textColorHint = 5757;
        public static final int TextAppearance_android_textColorLink = 5758;
        public static final int TextAppearance_android_textSize = 5759;
        public static final int TextAppearance_android_textStyle = 5760;
        public static final int TextAppearance_android_typeface = 5761;
        public static final int TextAppearance_fontFamily = 5762;
        public static final int TextAppearance_textAllCaps = 5763;
        public static final int TextInputLayout_android_hint = 5764;
        /**
         * Same trailing name as TextAppearance_android_textColorHint, but a separate constant with
         * its own value (5765 against 5757). Pick the constant whose prefix matches the group
         * being read; the two are not interchangeable.
         */
        public static final int TextInputLayout_android_textColorHint = 5765;
        public static final int TextInputLayout_boxBackgroundColor = 5766;
        public static final int TextInputLayout_boxBackgroundMode = 5767;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 5768;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 5769;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 5770;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 5771;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 5772;
        public static final int TextInputLayout_boxStrokeColor = 5773;
        public static final int TextInputLayout_boxStrokeWidth = 5774;
        public static final int TextInputLayout_counterEnabled = 5775;
        public static final int TextInputLayout_counterMaxLength = 5776;
        public static final int TextInputLayout_counterOverflowTextAppearance = 5777;
        public static final int TextInputLayout_counterTextAppearance = 5778;
        public static final int TextInputLayout_errorEnabled = 5779;
        public static final int TextInputLayout_errorTextAppearance = 5780;
        public static final int TextInputLayout_helperText = 5781;
        public static final int TextInputLayout_helperTextEnabled = 5782;
        public static final int TextInputLayout_helperTextTextAppearance = 5783;
        public static final int TextInputLayout_hintAnimationEnabled = 5784;
        public static final int TextInputLayout_hintEnabled = 5785;
        public static final int TextInputLayout_hintTextAppearance = 5786;
        public static final int TextInputLayout_passwordToggleContentDescription = 5787;
        public static final int TextInputLayout_passwordToggleDrawable = 5788;
        public static final int TextInputLayout_passwordToggleEnabled = 5789;
        public static final int TextInputLayout_passwordToggleTint = 5790;
        public static final int TextInputLayout_passwordToggleTintMode = 5791;
        /**
         * Declared before the Theme_ block but numbered after it. Theme_ takes 5792 to 5899 and
         * ThemeEnforcement_ takes 5900 to 5902. The position of a field in this file does not
         * predict its value, so look values up by name.
         */
        public static final int ThemeEnforcement_android_textAppearance = 5900;
        public static final int ThemeEnforcement_enforceMaterialTheme = 5901;
        public static final int ThemeEnforcement_enforceTextAppearance = 5902;
        /**
         * First of 108 Theme_ constants, 5792 through 5899. Inserting one in the middle would
         * shift every later number by one, including ThemeEnforcement_ and Toolbar_.
         */
        public static final int Theme_actionBarDivider = 5792;
        public static final int Theme_actionBarItemBackground = 5793;
        public static final int Theme_actionBarPopupTheme = 5794;
        public static final int Theme_actionBarSize = 5795;
        public static final int Theme_actionBarSplitStyle = 5796;
        public static final int Theme_actionBarStyle = 5797;
        public static final int Theme_actionBarTabBarStyle = 5798;
        public static final int Theme_actionBarTabStyle = 5799;
        public static final int Theme_actionBarTabTextStyle = 5800;
        public static final int Theme_actionBarTheme = 5801;
        public static final int Theme_actionBarWidgetTheme = 5802;
        public static final int Theme_actionButtonStyle = 5803;
        public static final int Theme_actionDropDownStyle = 5804;
        public static final int Theme_actionMenuTextAppearance = 5805;
        public static final int Theme_actionMenuTextColor = 5806;
        public static final int Theme_actionModeBackground = 5807;
        public static final int Theme_actionModeCloseButtonStyle = 5808;
        public static final int Theme_actionModeCloseDrawable = 5809;
        public static final int Theme_actionModeCopyDrawable = 5810;
        public static final int Theme_actionModeCutDrawable = 5811;
        public static final int Theme_actionModeFindDrawable = 5812;
        public static final int Theme_actionModePasteDrawable = 5813;
        public static final int Theme_actionModePopupWindowStyle = 5814;
        public static final int Theme_actionModeSelectAllDrawable = 5815;
        public static final int Theme_actionModeShareDrawable = 5816;
        public static final int Theme_actionModeSplitBackground = 5817;
        public static final int Theme_actionModeStyle = 5818;
        public static final int Theme_actionModeWebSearchDrawable = 5819;
        public static final int Theme_actionOverflowButtonStyle = 5820;
        public static final int Theme_actionOverflowMenuStyle = 5821;
        public static final int Theme_activityChooserViewStyle = 5822;
        public static final int Theme_alertDialogButtonGroupStyle = 5823;
        public static final int Theme_alertDialogCenterButtons = 5824;
        public static final int Theme_alertDialogStyle = 5825;
        public static final int Theme_alertDialogTheme = 5826;
        public static final int Theme_android_windowAnimationStyle = 5827;
        public static final int Theme_android_windowIsFloating = 5828;
        public static final int Theme_autoCompleteTextViewStyle = 5829;
        public static final int Theme_borderlessButtonStyle = 5830;
        public static final int Theme_buttonBarButtonStyle = 5831;
        public static final int Theme_buttonBarNegativeButtonStyle = 5832;
        public static final int Theme_buttonBarNeutralButtonStyle = 5833;
        public static final int Theme_buttonBarPositiveButtonStyle = 5834;
        public static final int Theme_buttonBarStyle = 5835;
        public static final int Theme_buttonStyle = 5836;
        public static final int Theme_buttonStyleSmall = 5837;
        public static final int Theme_checkboxStyle = 5838;
        public static final int Theme_checkedTextViewStyle = 5839;
        public static final int Theme_colorAccent = 5840;
        public static final int Theme_colorButtonNormal = 5841;
        public static final int Theme_colorControlActivated = 5842;
        public static final int Theme_colorControlHighlight = 5843;
        public static final int Theme_colorControlNormal = 5844;
        public static final int Theme_colorPrimary = 5845;
        public static final int Theme_colorPrimaryDark = 5846;
        public static final int Theme_colorSwitchThumbNormal = 5847;
        public static final int Theme_controlBackground = 5848;
        public static final int Theme_dialogPreferredPadding = 5849;
        public static final int Theme_dialogTheme = 5850;
        public static final int Theme_dividerHorizontal = 5851;
        public static final int Theme_dividerVertical = 5852;
        public static final int Theme_dropDownListViewStyle = 5853;
        public static final int Theme_dropdownListPreferredItemHeight = 5854;
        public static final int Theme_editTextBackground = 5855;
        public static final int Theme_editTextColor = 5856;
        public static final int Theme_editTextStyle = 5857;
        public static final int Theme_homeAsUpIndicator = 5858;
        public static final int Theme_listChoiceBackgroundIndicator = 5859;
        public static final int Theme_listDividerAlertDialog = 5860;
        public static final int Theme_listPopupWindowStyle = 5861;
        public static final int Theme_listPreferredItemHeight = 5862;
        public static final int Theme_listPreferredItemHeightLarge = 5863;
        public static final int Theme_listPreferredItemHeightSmall = 5864;
        public static final int Theme_listPreferredItemPaddingLeft = 5865;
        public static final int Theme_listPreferredItemPaddingRight = 5866;
        public static final int Theme_panelBackground = 5867;
        public static final int Theme_panelMenuListTheme = 5868;
        public static final int Theme_panelMenuListWidth = 5869;
        public static final int Theme_popupMenuStyle = 5870;
        public static final int Theme_popupWindowStyle = 5871;
        public static final int Theme_radioButtonStyle = 5872;
        public static final int Theme_ratingBarStyle = 5873;
        public static final int Theme_searchViewStyle = 5874;
        public static final int Theme_selectableItemBackground = 5875;
        public static final int Theme_selectableItemBackgroundBorderless = 5876;
        public static final int Theme_spinnerDropDownItemStyle = 5877;
        public static final int Theme_spinnerStyle = 5878;
        public static final int Theme_switchStyle = 5879;
        public static final int Theme_textAppearanceLargePopupMenu = 5880;
        public static final int Theme_textAppearanceListItem = 5881;
        public static final int Theme_textAppearanceListItemSmall = 5882;
        public static final int Theme_textAppearanceSearchResultSubtitle = 5883;
        public static final int Theme_textAppearanceSearchResultTitle = 5884;
        public static final int Theme_textAppearanceSmallPopupMenu = 5885;
        public static final int Theme_textColorAlertDialogListItem = 5886;
        public static final int Theme_textColorSearchUrl = 5887;
        public static final int Theme_toolbarNavigationButtonStyle = 5888;
        public static final int Theme_toolbarStyle = 5889;
        public static final int Theme_windowActionBar = 5890;
        public static final int Theme_windowActionBarOverlay = 5891;
        public static final int Theme_windowActionModeOverlay = 5892;
        public static final int Theme_windowFixedHeightMajor = 5893;
        public static final int Theme_windowFixedHeightMinor = 5894;
        public static final int Theme_windowFixedWidthMajor = 5895;
        public static final int Theme_windowFixedWidthMinor = 5896;
        public static final int Theme_windowMinWidthMajor = 5897;
        public static final int Theme_windowMinWidthMinor = 5898;
        public static final int Theme_windowNoTitle = 5899;
        /**
         * Toolbar_ picks up at 5903, right after the last ThemeEnforcement_ value 5902, and not
         * after Theme_windowNoTitle at 5899.
         */
        public static final int Toolbar_android_gravity = 5903;
        public static final int Toolbar_android_minHeight = 5904;
        public static final int Toolbar_buttonGravity = 5905;
        public static final int Toolbar_collapseContentDescription = 5906;
        public static final int Toolbar_collapseIcon = 5907;
        public static final int Toolbar_contentInsetEnd = 5908;
        public static final int Toolbar_contentInsetEndWithActions = 5909;
        public static final int Toolbar_contentInsetLeft = 5910;
        public static final int Toolbar_contentInsetRight = 5911;
        public static final int Toolbar_contentInsetStart = 5912;
        public static final int Toolbar_contentInsetStartWithNavigation = 5913;
        public static final int Toolbar_logo = 5914;
        public static final int Toolbar_logoDescription = 5915;
        public static final int Toolbar_maxButtonHeight = 5916;
        public static final int Toolbar_navigationContentDescription = 5917;
        public static final int Toolbar_navigationIcon = 5918;
        public static final int Toolbar_popupTheme = 5919;
        public static final int Toolbar_subtitle = 5920;
        public static final int Toolbar_subtitleTextAppearance = 5921;
        public static final int Toolbar_subtitleTextColor = 5922;
        public static final int Toolbar_theme = 5923;
        public static final int Toolbar_title = 5924;
        public static final int Toolbar_titleMargin = 5925;
        public static final int Toolbar_titleMarginBottom = 5926;
        public static final int Toolbar_titleMarginEnd = 5927;
        public static final int Toolbar_titleMarginStart = 5928;
        public static final int Toolbar_titleMarginTop = 5929;
        public static final int Toolbar_titleMargins = 5930;
        public static final int Toolbar_titleTextAppearance = 5931;
        public static final int Toolbar_titleTextColor = 5932;
        public static final int TriangleView_triangleColor = 5933;
        public static final int UpdateProgressView_progress_bg = 5934;
        public static final int UpdateProgressView_progress_height = 5935;
        public static final int UpdateProgressView_text_color = 5936;
        public static final int UpdateProgressView_text_size = 5937;
        /**
         * View_ (5938 to 5942) comes before ViewBackgroundHelper_ (5943 to 5945) in both
         * declaration and numbering. The Theme_ and ThemeEnforcement_ pair above does not follow
         * the same pattern.
         */
        public static final int View_android_focusable = 5938;
        public static final int View_android_theme = 5939;
        public static final int View_paddingEnd = 5940;
        public static final int View_paddingStart = 5941;
        /**
         * Distinct from View_android_theme just above, with its own value. Both names can be
         * present in one group and each needs its own lookup.
         */
        public static final int View_theme = 5942;
        public static final int ViewBackgroundHelper_android_background = 5943;
        public static final int ViewBackgroundHelper_backgroundTint = 5944;
        public static final int ViewBackgroundHelper_backgroundTintMode = 5945;
        public static final int ViewStubCompat_android_id = 5946;
        public static final int ViewStubCompat_android_inflatedId = 5947;
        public static final int ViewStubCompat_android_layout = 5948;
        public static final int WheelRecyclerView_firstTextColor = 5949;
        public static final int WheelRecyclerView_itemHeight = 5950;
        public static final int WheelRecyclerView_itemOffset = 5951;
        public static final int WheelRecyclerView_selectTextColor = 5952;
        public static final int WheelRecyclerView_textSize = 5953;
        public static final int WheelRecyclerView_unSelectTextColor = 5954;
        /**
         * Groups whose names start with a lowercase letter come after every uppercase group in
         * both declaration and numbering. labels_view_ covers 5955 to 5967 and
         * pickerview_wheelview_ covers 5968 to 5973.
         */
        public static final int labels_view_labelBackground = 5955;
        public static final int labels_view_labelMoreTextColor = 5956;
        public static final int labels_view_labelTextColor = 5957;
        public static final int labels_view_labelTextPaddingBottom = 5958;
        public static final int labels_view_labelTextPaddingLeft = 5959;
        public static final int labels_view_labelTextPaddingRight = 5960;
        public static final int labels_view_labelTextPaddingTop = 5961;
        public static final int labels_view_labelTextSize = 5962;
        public static final int labels_view_lineMargin = 5963;
        public static final int labels_view_maxLines = 5964;
        public static final int labels_view_maxSelect = 5965;
        public static final int labels_view_selectType = 5966;
        public static final int labels_view_wordMargin = 5967;
        public static final int pickerview_wheelview_dividerColor = 5968;
        public static final int pickerview_wheelview_gravity = 5969;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 5970;
        public static final int pickerview_wheelview_textColorCenter = 5971;
        public static final int pickerview_wheelview_textColorOut = 5972;
        /**
         * Highest value in this class. A new constant appended after it would take 5974 if the
         * numbering stays gap-free.
         */
        public static final int pickerview_wheelview_textSize = 5973;
    }

    /**
     * Second set of constants, running without gaps from 4187 to 4288. That range sits entirely
     * below the one in styleable, so no value appears in both classes. The two sets are still
     * unrelated, and a number from one must not be used where the other is expected.
     */
    public static final class style {
        /**
         * Lowest value in this class. Here declaration order and numeric order agree all the way
         * through 4288.
         */
        public static final int AdvertTheme = 4187;
        public static final int AlertDialog_AppCompat = 4188;
        public static final int AlertDialog_AppCompat_Light = 4189;
        public static final int AlertDialog_SkinCompat = 4190;
        /**
         * AnimationActivity and AnimationTopActivity come before Animation_AppCompat_Dialog. In
         * this class a letter after the shared prefix sorts ahead of an underscore, and the values
         * follow the same order.
         */
        public static final int AnimationActivity = 4191;
        public static final int AnimationTopActivity = 4192;
        public static final int Animation_AppCompat_Dialog = 4193;
        public static final int Animation_AppCompat_DropDownUp = 4194;
        public static final int Animation_AppCompat_Tooltip = 4195;
        public static final int Animation_Design_BottomSheetDialog = 4196;
        public static final int AppBaseTheme = 4197;
        public static final int AppTheme = 4198;
        public static final int BaseTheme = 4199;
        /**
         * Base_ constants start at 4200 and run to the end of the class at 4288. Names nest by
         * underscore, for example Base_TextAppearance_AppCompat_Large_Inverse. The numbers carry
         * no sign of that nesting; they are only consecutive.
         */
        public static final int Base_AlertDialog_AppCompat = 4200;
        public static final int Base_AlertDialog_AppCompat_Light = 4201;
        public static final int Base_Animation_AppCompat_Dialog = 4202;
        public static final int Base_Animation_AppCompat_DropDownUp = 4203;
        public static final int Base_Animation_AppCompat_Tooltip = 4204;
        public static final int Base_CardView = 4205;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 4206;
        public static final int Base_DialogWindowTitle_AppCompat = 4207;
        public static final int Base_TextAppearance_AppCompat = 4208;
        public static final int Base_TextAppearance_AppCompat_Body1 = 4209;
        public static final int Base_TextAppearance_AppCompat_Body2 = 4210;
        public static final int Base_TextAppearance_AppCompat_Button = 4211;
        public static final int Base_TextAppearance_AppCompat_Caption = 4212;
        public static final int Base_TextAppearance_AppCompat_Display1 = 4213;
        public static final int Base_TextAppearance_AppCompat_Display2 = 4214;
        public static final int Base_TextAppearance_AppCompat_Display3 = 4215;
        public static final int Base_TextAppearance_AppCompat_Display4 = 4216;
        public static final int Base_TextAppearance_AppCompat_Headline = 4217;
        public static final int Base_TextAppearance_AppCompat_Inverse = 4218;
        public static final int Base_TextAppearance_AppCompat_Large = 4219;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 4220;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4221;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4222;
        public static final int Base_TextAppearance_AppCompat_Medium = 4223;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 4224;
        public static final int Base_TextAppearance_AppCompat_Menu = 4225;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 4226;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 4227;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 4228;
        public static final int Base_TextAppearance_AppCompat_Small = 4229;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 4230;
        public static final int Base_TextAppearance_AppCompat_Subhead = 4231;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 4232;
        public static final int Base_TextAppearance_AppCompat_Title = 4233;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 4234;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 4235;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 4236;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4237;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 4238;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 4239;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 4240;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 4241;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 4242;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 4243;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 4244;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 4245;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 4246;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 4247;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 4248;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 4249;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 4250;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 4251;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 4252;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 4253;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 4254;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 4255;
        /**
         * Base_ThemeOverlay_ (4256 to 4264) is declared and numbered before Base_Theme_ (4265 to
         * 4288), even though its name is longer.
         */
        public static final int Base_ThemeOverlay_AppCompat = 4256;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 4257;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 4258;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 4259;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 4260;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 4261;
        public static final int Base_ThemeOverlay_AppCompat_Light = 4262;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 4263;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 4264;
        public static final int Base_Theme_AppCompat = 4265;
        public static final int Base_Theme_AppCompat_CompactMenu = 4266;
        public static final int Base_Theme_AppCompat_Dialog = 4267;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 4268;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 4269;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 4270;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 4271;
        public static final int Base_Theme_AppCompat_Light = 4272;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 4273;
        public static final int Base_Theme_AppCompat_Light_Dialog = 4274;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 4275;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 4276;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 4277;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 4278;
        /**
         * MaterialComponents entries (4279 to 4288) follow all AppCompat entries within
         * Base_Theme_. Adding an AppCompat variant would push these numbers up by one each.
         */
        public static final int Base_Theme_MaterialComponents = 4279;
        public static final int Base_Theme_MaterialComponents_Bridge = 4280;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 4281;
        public static final int Base_Theme_MaterialComponents_Dialog = 4282;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 4283;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 4284;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 4285;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 4286;
        public static final int Base_Theme_MaterialComponents_Light = 4287;
        /**
         * Highest value in this class, one below nothing else in the file. The next style constant
         * would be 4289, which is still well below the styleable range starting at 5757.
         */
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 4288;
    }
}
