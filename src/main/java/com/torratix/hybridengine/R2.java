/*
 * Holds a fixed table of named int constants, split into nine static nested classes: color, dimen,
 * drawable, id, integer, layout, string, styleable and style. Each class contains only public
 * static final int fields set from literals. Nothing runs, no state changes and no call order
 * exists. Every field is a compile-time constant, so javac copies its number into each class that
 * reads it, and reading one does not initialize R2 or its nested class. Each number appears once
 * in all of R2. Inside a nested class, values rise by one per field, apart from one jump in id and
 * an out-of-order run in styleable.
 */
package com.torratix.hybridengine;

/**
 * Declared final, so no subclass can add or hide fields. With no constructor written, Java
 * supplies a public no-argument one, but an instance would carry no state because every member is
 * static. Callers reach a value through two qualifiers; for example, R2.dimen.dp_10 yields 1628.
 * No number is shared between any two fields across the nine groups. Constants from different
 * groups can therefore sit together as case labels in one switch statement without a
 * duplicate-label compile error.
 */
public final class R2 {
    /**
     * Holds 116 constants numbered 830 through 945 with no gaps, each one more than the field
     * above it. Names are in char-code order, where digits come before uppercase letters and
     * uppercase letters before lowercase ones. That order is why the lowercase-led abc_ entry
     * closes the list. Every name starts with a letter, because a Java identifier cannot begin
     * with a digit.
     */
    public static final class color {
        /**
         * The lowest number in the group and the base of its run. A field k places further down
         * holds 830 + k; for example, C00AAFF, ten places down, holds 840.
         */
        public static final int B3FFFFFF=830;
        /**
         * The gap-free run makes position and value move together. A field inserted here in sorted
         * order would need a fresh number, and every later field would shift by one. Because javac
         * inlines these values, every class compiled against the old numbers would keep them until
         * it is recompiled.
         */
        public static final int C000000=831;
        /**
         * C000000 (831) and C00000000 (832) differ only in length. In char-code order a name that
         * is a prefix of a longer one comes first, so the shorter name takes the lower number.
         * Java treats the two as unrelated fields with distinct values.
         */
        public static final int C00000000=832;
        public static final int C002A40=833;
        public static final int C0071FF=834;
        public static final int C0076FF=835;
        public static final int C007AFF=836;
        public static final int C008DFF=837;
        public static final int C008EFF=838;
        public static final int C009EFF=839;
        public static final int C00AAFF=840;
        public static final int C0181FE=841;
        public static final int C029AFF=842;
        public static final int C030303=843;
        public static final int C05A7FF=844;
        public static final int C068D30=845;
        public static final int C090909=846;
        public static final int C0FBE98=847;
        /**
         * C1A008EFF (848) sits between C0FBE98 (847) and C1C85EB (849) even though it is longer.
         * The order compares character by character: '0' before '1' places it after C0FBE98, and
         * at the third character 'A' before 'C' places it ahead of C1C85EB. Name length plays no
         * part.
         */
        public static final int C1A008EFF=848;
        public static final int C1C85EB=849;
        public static final int C1F000000=850;
        public static final int C201E1E=851;
        public static final int C30AB8F=852;
        public static final int C33002A40=853;
        public static final int C333330=854;
        public static final int C333333=855;
        public static final int C373737=856;
        public static final int C3E3E3E=857;
        public static final int C434343=858;
        public static final int C454545=859;
        public static final int C499DEF=860;
        public static final int C4A000000=861;
        public static final int C4A4A4A=862;
        public static final int C4D000000=863;
        public static final int C4DFFFFFF=864;
        public static final int C4FB80D=865;
        public static final int C52000000=866;
        public static final int C55000000=867;
        public static final int C555555=868;
        public static final int C59B139=869;
        public static final int C5B8CB3=870;
        /**
         * C5C333333 (871) follows C5B8CB3 (870) and precedes C666666 (872). After the shared "C5",
         * 'C' comes after 'B', and then '5' comes before '6'. Eight-character and six-character
         * names interleave freely in this run.
         */
        public static final int C5C333333=871;
        public static final int C666666=872;
        public static final int C71B3F5=873;
        public static final int C727272=874;
        public static final int C74AFFF=875;
        public static final int C7AFFFFFF=876;
        public static final int C7F000000=877;
        public static final int C80000000=878;
        public static final int C80002A40=879;
        public static final int C80FFFFFF=880;
        public static final int C84D10B=881;
        public static final int C88CAFF=882;
        public static final int C8E8E93=883;
        public static final int C929192=884;
        public static final int C929292=885;
        public static final int C92C2E4=886;
        public static final int C979797=887;
        public static final int C994A4A4A=888;
        public static final int C999999=889;
        public static final int C99A6B1=890;
        public static final int CA4A9B0=891;
        public static final int CAAAAAA=892;
        public static final int CB2B2B2=893;
        public static final int CB3000000=894;
        public static final int CC4666666=895;
        public static final int CC9C9C9=896;
        public static final int CCBCBCB=897;
        public static final int CCCCCCC=898;
        /**
         * CCCFFFFFF (899) follows CCCCCCC (898), because at the fourth character 'F' comes after
         * 'C'. Names that look alike in this stretch are separate fields one number apart, so a
         * one-letter slip in a reference still compiles and gives the neighbouring number.
         */
        public static final int CCCFFFFFF=899;
        public static final int CCED7E0=900;
        public static final int CD0D3DA=901;
        public static final int CD39030=902;
        public static final int CD5D5D5=903;
        public static final int CD82826=904;
        public static final int CD8D8D8=905;
        public static final int CDDDDDD=906;
        public static final int CDEDEDE=907;
        public static final int CDF8D00=908;
        public static final int CE0EAF5=909;
        public static final int CE2E2E2=910;
        public static final int CE2E7EA=911;
        public static final int CE5E5E5=912;
        public static final int CE62E25=913;
        public static final int CE9ECF1=914;
        public static final int CEAEAEA=915;
        public static final int CECECE=916;
        public static final int CEDEDED=917;
        public static final int CEEEEEE=918;
        public static final int CEFEFEF=919;
        public static final int CEFF7FF=920;
        public static final int CF08D26=921;
        public static final int CF15A4A=922;
        public static final int CF1F1F1=923;
        public static final int CF4F4F4=924;
        public static final int CF5FAFF=925;
        public static final int CF7FAFF=926;
        public static final int CF85151=927;
        public static final int CF8AB51=928;
        public static final int CF95151=929;
        public static final int CF9F9F9=930;
        public static final int CFB5F5F=931;
        public static final int CFF3B30=932;
        public static final int CFF475F=933;
        public static final int CFF6464=934;
        public static final int CFF9600=935;
        public static final int CFFB80A=936;
        public static final int CFFF4DE=937;
        public static final int CFFF4E0=938;
        public static final int CFFFFFF=939;
        /**
         * Cd8d8d8 (940) and CD8D8D8 (905) are two distinct fields, because Java identifiers are
         * case-sensitive. In char-code order a lowercase 'd' comes after every uppercase letter.
         * So Cd8d8d8 follows CFFFFFF (939) rather than sitting next to its uppercase twin
         * thirty-five numbers earlier.
         */
        public static final int Cd8d8d8=940;
        /**
         * E4E4E4 (941) is the first name not led by 'C'. Its first character, 'E', comes after
         * 'C', so it and the three names below it follow every C-led name, including the lowercase
         * Cd8d8d8.
         */
        public static final int E4E4E4=941;
        public static final int E5E5E5=942;
        public static final int ECECEC=943;
        public static final int F4F4F4=944;
        /**
         * The only name here led by a lowercase letter. It is placed last because 'a' has a higher
         * char code than any digit or uppercase letter above it. Its 945 closes the color run. No
         * field in R2 holds a number from 946 to 1590; the next one is dimen's first field at
         * 1591.
         */
        public static final int abc_background_cache_hint_selector_material_dark=945;
    }

    /**
     * Holds 358 constants numbered 1591 through 1948 without gaps, in char-code order of their
     * names. The last value, 1948, is followed directly by drawable's first value, 1949. Reading a
     * field here yields only its int; the name's digits say nothing about the number it holds.
     */
    public static final class dimen {
        /**
         * Opens the run at 1591. The design_ names come first because "des" precedes "dia" ('e'
         * before 'i'), "dia" precedes "dis", and "dis" precedes "dp" ('i' before 'p'). That is the
         * order the dialog_, disabled_ and dp_ entries follow.
         */
        public static final int design_fab_elevation=1591;
        public static final int design_fab_image_size=1592;
        public static final int design_fab_size_mini=1593;
        public static final int design_fab_size_normal=1594;
        public static final int design_fab_translation_z_hovered_focused=1595;
        public static final int design_fab_translation_z_pressed=1596;
        public static final int design_navigation_elevation=1597;
        public static final int design_navigation_icon_padding=1598;
        public static final int design_navigation_icon_size=1599;
        public static final int design_navigation_item_horizontal_padding=1600;
        public static final int design_navigation_item_icon_padding=1601;
        public static final int design_navigation_max_width=1602;
        public static final int design_navigation_padding_bottom=1603;
        public static final int design_navigation_separator_vertical_padding=1604;
        public static final int design_snackbar_action_inline_max_width=1605;
        public static final int design_snackbar_background_corner_radius=1606;
        public static final int design_snackbar_elevation=1607;
        public static final int design_snackbar_extra_spacing_horizontal=1608;
        public static final int design_snackbar_max_width=1609;
        public static final int design_snackbar_min_width=1610;
        public static final int design_snackbar_padding_horizontal=1611;
        public static final int design_snackbar_padding_vertical=1612;
        public static final int design_snackbar_padding_vertical_2lines=1613;
        public static final int design_snackbar_text_size=1614;
        public static final int design_tab_max_width=1615;
        public static final int design_tab_scrollable_min_width=1616;
        public static final int design_tab_text_size=1617;
        public static final int design_tab_text_size_2line=1618;
        public static final int design_textinput_caption_translate_y=1619;
        /**
         * dialog_fixed_height_major (1620) precedes dialog_fixed_height_minor (1621), because
         * after the shared "m" the letter 'a' comes before 'i'. The width pair follows the same
         * rule at 1622 and 1623.
         */
        public static final int dialog_fixed_height_major=1620;
        public static final int dialog_fixed_height_minor=1621;
        public static final int dialog_fixed_width_major=1622;
        public static final int dialog_fixed_width_minor=1623;
        public static final int disabled_alpha_material_dark=1624;
        public static final int disabled_alpha_material_light=1625;
        /**
         * dp_0_5 (1626) is the first dp_ field. It sorts before dp_1 (1627) because '0' comes
         * before '1'. The underscore inside the name takes part in ordering like any other
         * character; its char code is above every digit and uppercase letter.
         */
        public static final int dp_0_5=1626;
        public static final int dp_1=1627;
        /**
         * Digits in these names are compared as text, not as amounts. So dp_10 (1628) is followed
         * by dp_100 (1629) and dp_104 (1630), and dp_11 does not appear until 1633. A value cannot
         * be worked out from the digits in a name; it has to be read here.
         */
        public static final int dp_10=1628;
        public static final int dp_100=1629;
        public static final int dp_104=1630;
        public static final int dp_105=1631;
        public static final int dp_106=1632;
        public static final int dp_11=1633;
        public static final int dp_111=1634;
        public static final int dp_114=1635;
        public static final int dp_117=1636;
        public static final int dp_12=1637;
        public static final int dp_120=1638;
        public static final int dp_121=1639;
        public static final int dp_122=1640;
        public static final int dp_123=1641;
        public static final int dp_124=1642;
        public static final int dp_125=1643;
        public static final int dp_126=1644;
        public static final int dp_127=1645;
        public static final int dp_128=1646;
        public static final int dp_129=1647;
        public static final int dp_13=1648;
        public static final int dp_130=1649;
        public static final int dp_131=1650;
        public static final int dp_132=1651;
        public static final int dp_135=1652;
        public static final int dp_138=1653;
        public static final int dp_14=1654;
        public static final int dp_140=1655;
        public static final int dp_142=1656;
        public static final int dp_144=1657;
        public static final int dp_146=1658;
        public static final int dp_148=1659;
        public static final int dp_149=1660;
        public static final int dp_15=1661;
        public static final int dp_150=1662;
        public static final int dp_152=1663;
        public static final int dp_153=1664;
        public static final int dp_155=1665;
        public static final int dp_159=1666;
        public static final int dp_16=1667;
        public static final int dp_160=1668;
        public static final int dp_164=1669;
        public static final int dp_165=1670;
        public static final int dp_166=1671;
        public static final int dp_169=1672;
        public static final int dp_17=1673;
        public static final int dp_170=1674;
        public static final int dp_172=1675;
        public static final int dp_175=1676;
        public static final int dp_176=1677;
        public static final int dp_178=1678;
        public static final int dp_18=1679;
        public static final int dp_180=1680;
        public static final int dp_185=1681;
        public static final int dp_186=1682;
        public static final int dp_19=1683;
        public static final int dp_192=1684;
        public static final int dp_194=1685;
        public static final int dp_198=1686;
        /**
         * dp_2 gets 1687, right after dp_198 (1686) and before dp_20 (1688). As text, "dp_2" sorts
         * after every name starting "dp_1", and it is a prefix of "dp_20", so it comes first among
         * the dp_2 names.
         */
        public static final int dp_2=1687;
        public static final int dp_20=1688;
        public static final int dp_200=1689;
        public static final int dp_201=1690;
        public static final int dp_206=1691;
        public static final int dp_21=1692;
        public static final int dp_210=1693;
        public static final int dp_211=1694;
        public static final int dp_216=1695;
        /**
         * Traced against its neighbours: against dp_216 (1695), the first difference is the fifth
         * character, where '6' comes before '_', so dp_216 goes first. Against dp_22 (1697), '1'
         * comes before '2', so dp_21_5 goes first. That leaves 1696 for this field.
         */
        public static final int dp_21_5=1696;
        public static final int dp_22=1697;
        public static final int dp_220=1698;
        public static final int dp_222=1699;
        public static final int dp_225=1700;
        public static final int dp_226=1701;
        /**
         * dp_22_5 (1702) sorts after dp_226 (1701) and before dp_23 (1703). This is the same rule
         * as for dp_21_5: '_' comes after every digit, so it trails all the three-digit dp_22
         * names.
         */
        public static final int dp_22_5=1702;
        public static final int dp_23=1703;
        public static final int dp_230=1704;
        public static final int dp_231=1705;
        public static final int dp_233=1706;
        public static final int dp_24=1707;
        public static final int dp_240=1708;
        public static final int dp_246=1709;
        public static final int dp_25=1710;
        public static final int dp_250=1711;
        public static final int dp_251=1712;
        public static final int dp_254=1713;
        public static final int dp_26=1714;
        public static final int dp_269=1715;
        public static final int dp_27=1716;
        public static final int dp_270=1717;
        public static final int dp_279=1718;
        public static final int dp_28=1719;
        public static final int dp_280=1720;
        public static final int dp_29=1721;
        public static final int dp_290=1722;
        public static final int dp_294=1723;
        public static final int dp_297=1724;
        /**
         * dp_2_5 (1725) lands after dp_297 (1724), far from dp_2 (1687). At the fifth character,
         * '9' comes before '_'. It still precedes dp_3 (1726) because '2' comes before '3' at the
         * fourth character.
         */
        public static final int dp_2_5=1725;
        public static final int dp_3=1726;
        public static final int dp_30=1727;
        public static final int dp_300=1728;
        public static final int dp_304=1729;
        public static final int dp_307=1730;
        public static final int dp_31=1731;
        public static final int dp_32=1732;
        public static final int dp_320=1733;
        public static final int dp_33=1734;
        public static final int dp_34=1735;
        public static final int dp_340=1736;
        public static final int dp_35=1737;
        public static final int dp_352=1738;
        public static final int dp_356=1739;
        public static final int dp_358=1740;
        public static final int dp_36=1741;
        public static final int dp_360=1742;
        public static final int dp_37=1743;
        public static final int dp_374=1744;
        public static final int dp_375=1745;
        public static final int dp_38=1746;
        public static final int dp_39=1747;
        public static final int dp_4=1748;
        public static final int dp_40=1749;
        public static final int dp_409=1750;
        public static final int dp_41=1751;
        public static final int dp_42=1752;
        public static final int dp_43=1753;
        public static final int dp_430=1754;
        public static final int dp_432=1755;
        public static final int dp_438=1756;
        public static final int dp_44=1757;
        public static final int dp_45=1758;
        public static final int dp_46=1759;
        public static final int dp_47=1760;
        public static final int dp_48=1761;
        public static final int dp_49=1762;
        public static final int dp_5=1763;
        public static final int dp_50=1764;
        public static final int dp_51=1765;
        public static final int dp_52=1766;
        public static final int dp_53=1767;
        public static final int dp_54=1768;
        public static final int dp_55=1769;
        public static final int dp_558=1770;
        public static final int dp_56=1771;
        public static final int dp_57=1772;
        public static final int dp_58=1773;
        public static final int dp_59=1774;
        /**
         * dp_5_5 (1775) follows dp_59 (1774) and precedes dp_6 (1776). Every two-digit name
         * starting with 5 sorts ahead of it, because each digit has a lower char code than the
         * underscore.
         */
        public static final int dp_5_5=1775;
        public static final int dp_6=1776;
        public static final int dp_60=1777;
        public static final int dp_61=1778;
        public static final int dp_62=1779;
        public static final int dp_63=1780;
        public static final int dp_64=1781;
        public static final int dp_65=1782;
        public static final int dp_66=1783;
        /**
         * dp_66_5 (1784) follows dp_66 (1783) because that name is its prefix. It precedes dp_67
         * (1785) because '6' comes before '7' at the fifth character.
         */
        public static final int dp_66_5=1784;
        public static final int dp_67=1785;
        public static final int dp_68=1786;
        public static final int dp_7=1787;
        public static final int dp_70=1788;
        public static final int dp_72=1789;
        public static final int dp_73=1790;
        public static final int dp_74=1791;
        public static final int dp_75=1792;
        public static final int dp_76=1793;
        public static final int dp_78=1794;
        public static final int dp_8=1795;
        public static final int dp_80=1796;
        public static final int dp_81=1797;
        public static final int dp_82=1798;
        public static final int dp_83=1799;
        public static final int dp_84=1800;
        public static final int dp_85=1801;
        public static final int dp_86=1802;
        public static final int dp_88=1803;
        public static final int dp_89=1804;
        public static final int dp_9=1805;
        public static final int dp_90=1806;
        public static final int dp_92=1807;
        public static final int dp_93=1808;
        public static final int dp_94=1809;
        public static final int dp_95=1810;
        public static final int dp_96=1811;
        public static final int dp_97=1812;
        public static final int dp_98=1813;
        /**
         * The dp_ run ends just above at dp_98 (1813), so it spans 1626 through 1813, which is 188
         * fields. fastscroll_ starts the next letter, since 'f' comes after 'd'. Its number
         * continues the sequence directly at 1814.
         */
        public static final int fastscroll_default_thickness=1814;
        public static final int fastscroll_margin=1815;
        public static final int fastscroll_minimum_range=1816;
        public static final int folder_cover_size=1817;
        public static final int highlight_alpha_material_colored=1818;
        public static final int highlight_alpha_material_dark=1819;
        public static final int highlight_alpha_material_light=1820;
        public static final int hint_alpha_material_dark=1821;
        public static final int hint_alpha_material_light=1822;
        public static final int hint_pressed_alpha_material_dark=1823;
        public static final int hint_pressed_alpha_material_light=1824;
        public static final int image_size=1825;
        public static final int item_touch_helper_max_drag_scroll_per_frame=1826;
        public static final int item_touch_helper_swipe_escape_max_velocity=1827;
        public static final int item_touch_helper_swipe_escape_velocity=1828;
        /**
         * mtrl_bottomappbar_fabOffsetEndMode (1829) precedes mtrl_bottomappbar_fab_cradle_margin
         * (1830). After "fab", the uppercase 'O' has a lower char code than '_', so mixed-case
         * names can sort ahead of similar lowercase ones.
         */
        public static final int mtrl_bottomappbar_fabOffsetEndMode=1829;
        public static final int mtrl_bottomappbar_fab_cradle_margin=1830;
        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius=1831;
        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset=1832;
        public static final int mtrl_bottomappbar_height=1833;
        public static final int mtrl_btn_corner_radius=1834;
        public static final int mtrl_btn_dialog_btn_min_width=1835;
        public static final int mtrl_btn_disabled_elevation=1836;
        public static final int mtrl_btn_disabled_z=1837;
        public static final int mtrl_btn_elevation=1838;
        public static final int mtrl_btn_focused_z=1839;
        public static final int mtrl_btn_hovered_z=1840;
        public static final int mtrl_btn_icon_btn_padding_left=1841;
        public static final int mtrl_btn_icon_padding=1842;
        public static final int mtrl_btn_inset=1843;
        public static final int mtrl_btn_letter_spacing=1844;
        public static final int mtrl_btn_padding_bottom=1845;
        public static final int mtrl_btn_padding_left=1846;
        public static final int mtrl_btn_padding_right=1847;
        public static final int mtrl_btn_padding_top=1848;
        public static final int mtrl_btn_pressed_z=1849;
        public static final int mtrl_btn_stroke_size=1850;
        public static final int mtrl_btn_text_btn_icon_padding=1851;
        public static final int mtrl_btn_text_btn_padding_left=1852;
        public static final int mtrl_btn_text_btn_padding_right=1853;
        public static final int mtrl_btn_text_size=1854;
        public static final int mtrl_btn_z=1855;
        public static final int mtrl_card_elevation=1856;
        public static final int mtrl_card_spacing=1857;
        public static final int mtrl_chip_pressed_translation_z=1858;
        public static final int mtrl_chip_text_size=1859;
        public static final int mtrl_fab_elevation=1860;
        public static final int mtrl_fab_translation_z_hovered_focused=1861;
        public static final int mtrl_fab_translation_z_pressed=1862;
        public static final int mtrl_navigation_elevation=1863;
        public static final int mtrl_navigation_item_horizontal_padding=1864;
        public static final int mtrl_navigation_item_icon_padding=1865;
        public static final int mtrl_snackbar_background_corner_radius=1866;
        public static final int mtrl_snackbar_margin=1867;
        public static final int mtrl_textinput_box_bottom_offset=1868;
        public static final int mtrl_textinput_box_corner_radius_medium=1869;
        public static final int mtrl_textinput_box_corner_radius_small=1870;
        public static final int mtrl_textinput_box_label_cutout_padding=1871;
        public static final int mtrl_textinput_box_padding_end=1872;
        public static final int mtrl_textinput_box_stroke_width_default=1873;
        public static final int mtrl_textinput_box_stroke_width_focused=1874;
        public static final int mtrl_textinput_outline_box_expanded_padding=1875;
        public static final int mtrl_toolbar_default_height=1876;
        public static final int notification_action_icon_size=1877;
        public static final int notification_action_text_size=1878;
        public static final int notification_big_circle_margin=1879;
        public static final int notification_content_margin_start=1880;
        public static final int notification_large_icon_height=1881;
        public static final int notification_large_icon_width=1882;
        public static final int notification_main_column_padding_top=1883;
        public static final int notification_media_narrow_margin=1884;
        public static final int notification_right_icon_size=1885;
        public static final int notification_right_side_padding_top=1886;
        public static final int notification_small_icon_background_padding=1887;
        public static final int notification_small_icon_size_as_large=1888;
        public static final int notification_subtext_size=1889;
        public static final int notification_top_pad=1890;
        public static final int notification_top_pad_large_text=1891;
        public static final int pickerview_textsize=1892;
        public static final int pickerview_topbar_btn_textsize=1893;
        public static final int pickerview_topbar_height=1894;
        public static final int pickerview_topbar_padding=1895;
        public static final int pickerview_topbar_title_textsize=1896;
        public static final int progress_circle_radius=1897;
        /**
         * size60 (1898) sits between progress_circle_radius (1897) and the skin_ names (1899
         * onward). "si" precedes "sk" because 'i' comes before 'k'.
         */
        public static final int size60=1898;
        public static final int skin_dialog_list_padding_bottom_no_buttons=1899;
        public static final int skin_dialog_list_padding_top_no_title=1900;
        public static final int skin_dialog_padding_top=1901;
        public static final int skin_dialog_title_divider=1902;
        public static final int skin_select_dialog_padding_start=1903;
        /**
         * The sp_ names run from sp_10 (1904) to sp_9 (1930), 27 fields in text order. So sp_6
         * (1926) follows sp_52 (1925), and sp_64 (1927) sits between sp_6 and sp_7 (1928).
         */
        public static final int sp_10=1904;
        public static final int sp_12=1905;
        public static final int sp_13=1906;
        public static final int sp_14=1907;
        public static final int sp_15=1908;
        public static final int sp_16=1909;
        public static final int sp_17=1910;
        public static final int sp_18=1911;
        public static final int sp_20=1912;
        public static final int sp_22=1913;
        public static final int sp_24=1914;
        public static final int sp_25=1915;
        public static final int sp_26=1916;
        public static final int sp_28=1917;
        public static final int sp_30=1918;
        public static final int sp_32=1919;
        public static final int sp_35=1920;
        public static final int sp_36=1921;
        public static final int sp_40=1922;
        public static final int sp_48=1923;
        public static final int sp_50=1924;
        public static final int sp_52=1925;
        public static final int sp_6=1926;
        public static final int sp_64=1927;
        public static final int sp_7=1928;
        public static final int sp_8=1929;
        public static final int sp_9=1930;
        /**
         * space_size (1931) comes after every sp_ field. At the third character, '_' (char code
         * 95) is lower than 'a' (97), so the sp_ block is finished before "spa" begins.
         */
        public static final int space_size=1931;
        public static final int statusbar_view_height=1932;
        public static final int subtitle_corner_radius=1933;
        public static final int subtitle_outline_width=1934;
        public static final int subtitle_shadow_offset=1935;
        public static final int subtitle_shadow_radius=1936;
        public static final int tooltip_corner_radius=1937;
        public static final int tooltip_horizontal_padding=1938;
        public static final int tooltip_margin=1939;
        public static final int tooltip_precise_anchor_extra_offset=1940;
        public static final int tooltip_precise_anchor_threshold=1941;
        public static final int tooltip_vertical_padding=1942;
        public static final int tooltip_y_offset_non_touch=1943;
        public static final int tooltip_y_offset_touch=1944;
        public static final int tt_video_container_maxheight=1945;
        public static final int tt_video_container_minheight=1946;
        public static final int tt_video_cover_padding_horizon=1947;
        /**
         * The last dimen value, 1948. The drawable group starts at 1949, so dimen and drawable
         * together form one gap-free run from 1591 to 2301.
         */
        public static final int tt_video_cover_padding_vertical=1948;
    }

    /**
     * Holds 353 constants numbered 1949 through 2301 with no gaps, in char-code order of their
     * names. The name end (2170) also exists in id with the number 2732. Both compile because each
     * is qualified by its own nested class, and reading the wrong one gives the other number.
     */
    public static final class drawable {
        public static final int abc_ab_share_pack_holo_dark=1949;
        public static final int abc_ab_share_pack_holo_light=1950;
        public static final int abc_ab_share_pack_mtrl_alpha=1951;
        public static final int abc_action_bar_item_background_material=1952;
        public static final int abc_btn_borderless_material=1953;
        public static final int abc_btn_check_material=1954;
        /**
         * The digits that end these names, 000 and 015, play no part in the numbers. The two
         * fields hold 1955 and 1956 only because they are adjacent in sorted order.
         */
        public static final int abc_btn_check_to_on_mtrl_000=1955;
        public static final int abc_btn_check_to_on_mtrl_015=1956;
        public static final int abc_btn_colored_material=1957;
        public static final int abc_btn_default_mtrl_shape=1958;
        public static final int abc_btn_radio_material=1959;
        public static final int abc_btn_radio_to_on_mtrl_000=1960;
        public static final int abc_btn_radio_to_on_mtrl_015=1961;
        public static final int abc_btn_rating_star_off_mtrl_alpha=1962;
        public static final int abc_btn_rating_star_on_mtrl_alpha=1963;
        /**
         * The same holds for 00001 (1964) and 00012 (1965). Text comparison stops at the fourth
         * digit, where '0' comes before '1', so the shorter-looking numbers in a name give no
         * guide to the field's value.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001=1964;
        public static final int abc_btn_switch_to_on_mtrl_00012=1965;
        public static final int abc_cab_background_internal_bg=1966;
        public static final int abc_cab_background_top_material=1967;
        public static final int abc_cab_background_top_mtrl_alpha=1968;
        public static final int abc_control_background_material=1969;
        public static final int abc_dialog_material_background=1970;
        public static final int abc_dialog_material_background_dark=1971;
        public static final int abc_dialog_material_background_light=1972;
        public static final int abc_edit_text_material=1973;
        public static final int abc_ic_ab_back_material=1974;
        public static final int abc_ic_ab_back_mtrl_am_alpha=1975;
        public static final int abc_ic_arrow_drop_right_black_24dp=1976;
        public static final int abc_ic_clear_material=1977;
        public static final int abc_ic_clear_mtrl_alpha=1978;
        public static final int abc_ic_commit_search_api_mtrl_alpha=1979;
        public static final int abc_ic_go_search_api_material=1980;
        public static final int abc_ic_go_search_api_mtrl_alpha=1981;
        public static final int abc_ic_menu_copy_mtrl_am_alpha=1982;
        public static final int abc_ic_menu_cut_mtrl_alpha=1983;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha=1984;
        public static final int abc_ic_menu_overflow_material=1985;
        public static final int abc_ic_menu_paste_mtrl_am_alpha=1986;
        public static final int abc_ic_menu_selectall_mtrl_alpha=1987;
        public static final int abc_ic_menu_share_mtrl_alpha=1988;
        public static final int abc_ic_search_api_material=1989;
        public static final int abc_ic_search_api_mtrl_alpha=1990;
        public static final int abc_ic_star_black_16dp=1991;
        public static final int abc_ic_star_black_36dp=1992;
        public static final int abc_ic_star_black_48dp=1993;
        public static final int abc_ic_star_half_black_16dp=1994;
        public static final int abc_ic_star_half_black_36dp=1995;
        public static final int abc_ic_star_half_black_48dp=1996;
        public static final int abc_ic_voice_search_api_material=1997;
        public static final int abc_ic_voice_search_api_mtrl_alpha=1998;
        public static final int abc_item_background_holo_dark=1999;
        public static final int abc_item_background_holo_light=2000;
        public static final int abc_list_divider_material=2001;
        public static final int abc_list_divider_mtrl_alpha=2002;
        public static final int abc_list_focused_holo=2003;
        public static final int abc_list_longpressed_holo=2004;
        public static final int abc_list_pressed_holo_dark=2005;
        public static final int abc_list_pressed_holo_light=2006;
        public static final int abc_list_selector_background_transition_holo_dark=2007;
        public static final int abc_list_selector_background_transition_holo_light=2008;
        public static final int abc_list_selector_disabled_holo_dark=2009;
        public static final int abc_list_selector_disabled_holo_light=2010;
        public static final int abc_list_selector_holo_dark=2011;
        public static final int abc_list_selector_holo_light=2012;
        public static final int abc_menu_hardkey_panel_mtrl_mult=2013;
        public static final int abc_popup_background_mtrl_mult=2014;
        public static final int abc_ratingbar_full_material=2015;
        public static final int abc_ratingbar_indicator_material=2016;
        public static final int abc_ratingbar_material=2017;
        public static final int abc_ratingbar_small_material=2018;
        public static final int abc_scrubber_control_off_mtrl_alpha=2019;
        public static final int abc_scrubber_control_to_pressed_mtrl_000=2020;
        public static final int abc_scrubber_control_to_pressed_mtrl_005=2021;
        public static final int abc_scrubber_primary_mtrl_alpha=2022;
        public static final int abc_scrubber_track_mtrl_alpha=2023;
        public static final int abc_seekbar_thumb_material=2024;
        public static final int abc_seekbar_tick_mark_material=2025;
        public static final int abc_seekbar_track_material=2026;
        public static final int abc_spinner_mtrl_am_alpha=2027;
        public static final int abc_spinner_textfield_background_material=2028;
        public static final int abc_switch_thumb_material=2029;
        public static final int abc_switch_track_mtrl_alpha=2030;
        public static final int abc_tab_indicator_material=2031;
        public static final int abc_tab_indicator_mtrl_alpha=2032;
        public static final int abc_text_cursor_material=2033;
        public static final int abc_text_select_handle_left_mtrl_dark=2034;
        public static final int abc_text_select_handle_left_mtrl_light=2035;
        public static final int abc_text_select_handle_middle_mtrl_dark=2036;
        public static final int abc_text_select_handle_middle_mtrl_light=2037;
        public static final int abc_text_select_handle_right_mtrl_dark=2038;
        public static final int abc_text_select_handle_right_mtrl_light=2039;
        public static final int abc_textfield_activated_mtrl_alpha=2040;
        public static final int abc_textfield_default_mtrl_alpha=2041;
        public static final int abc_textfield_search_activated_mtrl_alpha=2042;
        public static final int abc_textfield_search_default_mtrl_alpha=2043;
        public static final int abc_textfield_search_material=2044;
        public static final int abc_vector_test=2045;
        /**
         * abnormal (2046) follows abc_vector_test (2045) because "abn" comes after "abc". That
         * makes the abc_ block 1949 through 2045, which is 97 fields.
         */
        public static final int abnormal=2046;
        public static final int about_logo=2047;
        public static final int ad_back=2048;
        public static final int advert_ifly_info=2049;
        public static final int advertisement_default_bg=2050;
        public static final int alipay_unauth=2051;
        public static final int amap_car=2052;
        public static final int animation_bus=2053;
        public static final int animation_bus_red=2054;
        public static final int app_update_bg=2055;
        public static final int appdownloader_action_bg=2056;
        public static final int appdownloader_ad_detail_download_progress=2057;
        public static final int appdownloader_detail_download_progress_bar_horizontal=2058;
        public static final int appdownloader_detail_download_success_bg=2059;
        public static final int appdownloader_download_progress_bar_horizontal=2060;
        public static final int appdownloader_download_progress_bar_horizontal_night=2061;
        public static final int arrow_right=2062;
        public static final int auth_arrow_step=2063;
        public static final int auth_back=2064;
        public static final int auth_circle_progressbar_style=2065;
        public static final int auth_dialog_sure_bg=2066;
        public static final int auth_dialog_sure_bg_white=2067;
        public static final int auth_edit=2068;
        public static final int auth_example_take_photo=2069;
        public static final int auth_idcard_back=2070;
        public static final int auth_idcard_front=2071;
        public static final int auth_loading_dialog_bg=2072;
        public static final int auth_photo_close=2073;
        public static final int auth_photo_confirm=2074;
        public static final int auth_photo_correct=2075;
        public static final int auth_photo_error1=2076;
        public static final int auth_photo_error2=2077;
        public static final int auth_photo_error3=2078;
        public static final int auth_photo_take=2079;
        public static final int auth_progressbar_bg=2080;
        public static final int auth_result_fail=2081;
        public static final int auth_result_success=2082;
        public static final int auth_selector_btn_next=2083;
        public static final int auth_shape_btn_blue=2084;
        public static final int auth_shape_btn_gray=2085;
        public static final int auth_shape_btn_radius_20=2086;
        public static final int auth_shape_circle_blue=2087;
        public static final int auth_shape_circle_gray=2088;
        public static final int auth_shape_idcard_placeholder=2089;
        public static final int auth_shape_step_item=2090;
        public static final int auth_take_photo=2091;
        /**
         * avd_hide_password (2092) precedes its _1, _2 and _3 variants (2093–2095) because it is
         * their prefix. avd_show_password and its variants then take 2096 through 2099 by the same
         * rule.
         */
        public static final int avd_hide_password=2092;
        public static final int avd_hide_password_1=2093;
        public static final int avd_hide_password_2=2094;
        public static final int avd_hide_password_3=2095;
        public static final int avd_show_password=2096;
        public static final int avd_show_password_1=2097;
        public static final int avd_show_password_2=2098;
        public static final int avd_show_password_3=2099;
        public static final int balloon=2100;
        public static final int bg_keyboard_btn=2101;
        public static final int blue_button_background=2102;
        public static final int bus_bottom=2103;
        public static final int bus_left=2104;
        public static final int bus_right=2105;
        public static final int busline_detail_bottom=2106;
        public static final int busline_detail_bus_type=2107;
        public static final int busline_detail_new_bottom=2108;
        public static final int busline_detail_tip=2109;
        public static final int busline_transfer=2110;
        public static final int busline_transfer_right=2111;
        public static final int busline_up_slide=2112;
        /**
         * button (2113) comes before button_activity (2114) and the button_ selector names, again
         * because a name that is a prefix of another sorts first.
         */
        public static final int button=2113;
        public static final int button_activity=2114;
        public static final int button_login_security_selector=2115;
        public static final int button_ok_selector=2116;
        public static final int caiyunwang=2117;
        public static final int calendar_left=2118;
        public static final int calendar_right=2119;
        public static final int car_double_24=2120;
        public static final int car_double_24_left=2121;
        public static final int car_double_32=2122;
        public static final int car_double_gray_24=2123;
        public static final int car_has_lastbus_24=2124;
        public static final int car_has_lastbus_32=2125;
        public static final int car_type_1_x_24=2126;
        public static final int car_type_1_x_32=2127;
        public static final int car_type_2_x_24=2128;
        public static final int car_type_2_x_32=2129;
        public static final int car_type_3_x_24=2130;
        public static final int car_type_3_x_32=2131;
        public static final int car_x_24=2132;
        public static final int car_x_32=2133;
        public static final int car_x_gray_24=2134;
        public static final int carbon_calendar_extra_bg=2135;
        public static final int carbon_count_5=2136;
        public static final int carbon_rule_oval=2137;
        public static final int carbon_sign_star=2138;
        public static final int carbon_small=2139;
        public static final int carbon_task_bg=2140;
        public static final int carbon_task_complete_tip_bg=2141;
        public static final int carbon_task_item_btn_selector=2142;
        public static final int carbon_task_list_sun=2143;
        public static final int carbon_task_me_26=2144;
        public static final int carbon_tip_bg=2145;
        public static final int circle_progressbar_style=2146;
        public static final int close=2147;
        public static final int code_32=2148;
        public static final int collection_48=2149;
        public static final int color_cursor=2150;
        public static final int come_here=2151;
        public static final int custom_bus_icon=2152;
        public static final int custom_bus_linan=2153;
        public static final int default_empty=2154;
        public static final int default_empty_collect=2155;
        public static final int default_empty_feedback=2156;
        public static final int default_empty_message=2157;
        public static final int default_empty_search=2158;
        public static final int default_load_error=2159;
        public static final int default_net_error=2160;
        public static final int design_bottom_navigation_item_background=2161;
        public static final int design_fab_background=2162;
        public static final int design_ic_visibility=2163;
        public static final int design_ic_visibility_off=2164;
        public static final int design_password_eye=2165;
        public static final int design_snackbar_background=2166;
        public static final int dialog_background=2167;
        public static final int directionltr=2168;
        public static final int down_bus_time=2169;
        /**
         * end here holds 2170. A separate field with the same name in id holds 2732. Any code that
         * imports one nested class's members statically has to keep the two apart.
         */
        public static final int end=2170;
        public static final int error_center_x=2171;
        public static final int error_circle=2172;
        public static final int fanrongxingwang=2173;
        public static final int feedback_default_bg=2174;
        public static final int feedback_img_add=2175;
        public static final int feedback_type_unpressed=2176;
        public static final int finish_bus_time=2177;
        public static final int floatview=2178;
        public static final int fudaowangdao=2179;
        public static final int gdt_ic_back=2180;
        public static final int gdt_ic_browse=2181;
        public static final int gdt_ic_download=2182;
        public static final int gdt_ic_enter_fullscreen=2183;
        public static final int gdt_ic_exit_fullscreen=2184;
        public static final int gdt_ic_express_back_to_port=2185;
        public static final int gdt_ic_express_close=2186;
        public static final int gdt_ic_express_enter_fullscreen=2187;
        public static final int gdt_ic_express_pause=2188;
        public static final int gdt_ic_express_play=2189;
        public static final int gdt_ic_express_volume_off=2190;
        public static final int gdt_ic_express_volume_on=2191;
        public static final int gdt_ic_pause=2192;
        public static final int gdt_ic_play=2193;
        public static final int gdt_ic_progress_thumb_normal=2194;
        public static final int gdt_ic_replay=2195;
        public static final int gdt_ic_seekbar_background=2196;
        public static final int gdt_ic_seekbar_progress=2197;
        public static final int gdt_ic_volume_off=2198;
        public static final int gdt_ic_volume_on=2199;
        public static final int get_off_remind_icon=2200;
        public static final int get_on_remind_icon=2201;
        public static final int gray_button_background=2202;
        public static final int green_money_20=2203;
        public static final int home_collect_32=2204;
        public static final int home_collect_8=2205;
        public static final int home_map_32=2206;
        public static final int home_metro_20=2207;
        public static final int home_move_image=2208;
        public static final int home_notice_bottom_tip=2209;
        public static final int home_notice_message=2210;
        public static final int home_notice_tip=2211;
        public static final int home_notice_top_tip=2212;
        public static final int home_order_32=2213;
        public static final int home_order_36=2214;
        public static final int home_pay_32=2215;
        public static final int home_pay_36=2216;
        public static final int home_red_round=2217;
        public static final int home_search_32=2218;
        public static final int home_search_station_lable_bg=2219;
        public static final int home_stop_18=2220;
        public static final int home_stop_21=2221;
        public static final int home_stop_collect_21=2222;
        public static final int horn=2223;
        public static final int hz_splash=2224;
        public static final int hz_splash_bg=2225;
        public static final int ic_camera_permission=2226;
        public static final int ic_file_permission=2227;
        public static final int ic_launcher=2228;
        public static final int ic_location_permission=2229;
        public static final int ic_mtrl_chip_checked_black=2230;
        public static final int ic_mtrl_chip_checked_circle=2231;
        public static final int ic_mtrl_chip_close_circle=2232;
        public static final int ic_phone_permission=2233;
        public static final int ic_screenshot_feedback=2234;
        public static final int ic_screenshot_share=2235;
        public static final int icon_alipay=2236;
        public static final int icon_car=2237;
        public static final int icon_change_phone=2238;
        public static final int icon_delete=2239;
        public static final int icon_delete_login=2240;
        public static final int icon_error=2241;
        public static final int icon_hide_login=2242;
        public static final int icon_home_delete=2243;
        public static final int icon_location=2244;
        public static final int icon_questions_feedback=2245;
        public static final int icon_refresh=2246;
        public static final int icon_show_login=2247;
        public static final int icon_sign_1=2248;
        public static final int icon_sign_2=2249;
        public static final int icon_sign_3=2250;
        public static final int icon_sign_4=2251;
        public static final int icon_sign_5=2252;
        public static final int icon_sign_gray_1=2253;
        public static final int icon_sign_gray_2=2254;
        public static final int icon_sign_gray_3=2255;
        public static final int icon_sign_gray_4=2256;
        public static final int icon_sign_gray_5=2257;
        public static final int icon_site_search=2258;
        public static final int icon_tip=2259;
        public static final int icon_transfer=2260;
        public static final int icon_wechat=2261;
        public static final int ifly_ad_bg=2262;
        public static final int imageselector_title_right_bg=2263;
        public static final int item_list_bg=2264;
        public static final int item_list_home_bg=2265;
        public static final int iv_auth=2266;
        public static final int iv_carbon_star=2267;
        public static final int iv_pay_tip_arrow_down=2268;
        public static final int iv_photo=2269;
        public static final int iv_scan=2270;
        public static final int jiahewanshiwang=2271;
        public static final int last_bus_24=2272;
        public static final int last_bus_32=2273;
        public static final int link_32=2274;
        public static final int loading_dialog_bg=2275;
        public static final int location=2276;
        public static final int location2=2277;
        public static final int logo=2278;
        public static final int main_pay_bg=2279;
        public static final int map_bicycle=2280;
        public static final int map_bike_station_normal=2281;
        public static final int map_bike_station_select=2282;
        public static final int map_bus_like=2283;
        public static final int map_bus_station_like_select=2284;
        public static final int map_bus_station_like_unselect=2285;
        public static final int map_bus_station_normal=2286;
        public static final int map_bus_station_select=2287;
        public static final int map_search=2288;
        public static final int map_select=2289;
        public static final int map_station_title=2290;
        public static final int map_turn_bike=2291;
        public static final int map_turn_bus=2292;
        public static final int market_me_26=2293;
        public static final int message_activity=2294;
        public static final int message_ad=2295;
        public static final int message_notice=2296;
        public static final int message_personal=2297;
        public static final int more_hui=2298;
        public static final int mtrl_snackbar_background=2299;
        public static final int mtrl_tabs_default_indicator=2300;
        /**
         * The highest drawable value, 2301. No field in R2 holds a number from 2302 to 2599; the
         * id group opens at 2600.
         */
        public static final int navigation_empty_icon=2301;
    }

    /**
     * Holds 241 constants in two gap-free runs: 168 fields from 2600 to 2767, then 73 fields from
     * 3237 to 3309. Names stay in char-code order across the break. Because the second run ends at
     * 3309, integer's 3310 continues it without a gap.
     */
    public static final class id {
        /**
         * Names led by uppercase letters come first, holding 2600 through 2608, because uppercase
         * char codes are below lowercase ones. action0 at 2609 starts the lowercase names.
         */
        public static final int BaseQuickAdapter_databinding_support=2600;
        public static final int BaseQuickAdapter_dragging_support=2601;
        public static final int BaseQuickAdapter_swiping_support=2602;
        public static final int BaseQuickAdapter_viewholder_support=2603;
        /**
         * DTDivider (2604) and dtdivider (2729) differ only in letter case. Java treats them as
         * separate fields, so they hold numbers 125 apart.
         */
        public static final int DTDivider=2604;
        public static final int MULTI=2605;
        public static final int NONE=2606;
        public static final int SINGLE=2607;
        /**
         * SINGLE (2607) precedes SINGLE_IRREVOCABLY (2608) because it is that name's prefix. The
         * uppercase group then ends, and action0 takes 2609.
         */
        public static final int SINGLE_IRREVOCABLY=2608;
        /**
         * action0 (2609) sorts before action_bar (2610) because '0' (char code 48) is below '_'
         * (95). This puts the one-word name ahead of the whole action_ block.
         */
        public static final int action0=2609;
        public static final int action_bar=2610;
        public static final int action_bar_activity_content=2611;
        public static final int action_bar_container=2612;
        public static final int action_bar_root=2613;
        public static final int action_bar_spinner=2614;
        public static final int action_bar_subtitle=2615;
        public static final int action_bar_title=2616;
        public static final int action_container=2617;
        public static final int action_context_bar=2618;
        public static final int action_divider=2619;
        public static final int action_image=2620;
        public static final int action_menu_divider=2621;
        public static final int action_menu_presenter=2622;
        public static final int action_mode_bar=2623;
        public static final int action_mode_bar_stub=2624;
        public static final int action_mode_close_button=2625;
        public static final int action_text=2626;
        public static final int actions=2627;
        public static final int activity_chooser_view_content=2628;
        public static final int activity_main=2629;
        public static final int add=2630;
        public static final int alertTitle=2631;
        public static final int all=2632;
        public static final int always=2633;
        public static final int anim_back_view=2634;
        public static final int anim_container=2635;
        public static final int appdownloader_action=2636;
        public static final int appdownloader_desc=2637;
        public static final int appdownloader_download_progress=2638;
        public static final int appdownloader_download_size=2639;
        public static final int appdownloader_download_status=2640;
        public static final int appdownloader_download_success=2641;
        public static final int appdownloader_download_success_size=2642;
        public static final int appdownloader_download_success_status=2643;
        public static final int appdownloader_download_text=2644;
        public static final int appdownloader_icon=2645;
        public static final int appdownloader_root=2646;
        public static final int async=2647;
        public static final int auto=2648;
        public static final int back=2649;
        public static final int barrier=2650;
        public static final int basic=2651;
        public static final int beginning=2652;
        public static final int blocking=2653;
        public static final int bottom=2654;
        public static final int bottom_divider=2655;
        public static final int bottom_to_top=2656;
        public static final int btnCancel=2657;
        public static final int btnSubmit=2658;
        public static final int btn_auth=2659;
        public static final int btn_cancel=2660;
        public static final int btn_do_carbon_advert=2661;
        public static final int btn_do_carbon_task=2662;
        public static final int btn_next=2663;
        public static final int btn_result=2664;
        public static final int busline_notice=2665;
        public static final int buttonPanel=2666;
        public static final int camera_preview=2667;
        public static final int cancel_action=2668;
        public static final int cancel_button=2669;
        public static final int capture_container=2670;
        public static final int capture_crop_view=2671;
        public static final int capture_mask_bottom=2672;
        public static final int capture_mask_left=2673;
        public static final int capture_mask_right=2674;
        public static final int capture_mask_top=2675;
        public static final int capture_preview=2676;
        public static final int capture_scan_line=2677;
        public static final int category_button=2678;
        public static final int center=2679;
        public static final int center_horizontal=2680;
        public static final int center_vertical=2681;
        public static final int chains=2682;
        public static final int checkbox=2683;
        public static final int chronometer=2684;
        public static final int cl_container=2685;
        public static final int clip_horizontal=2686;
        public static final int clip_vertical=2687;
        public static final int code=2688;
        public static final int collapseActionView=2689;
        public static final int confirm_button=2690;
        public static final int container=2691;
        public static final int containter=2692;
        public static final int content=2693;
        public static final int contentPanel=2694;
        public static final int content_container=2695;
        public static final int content_text=2696;
        public static final int coordinator=2697;
        public static final int crop_image_view=2698;
        public static final int custom=2699;
        public static final int customKeyboard=2700;
        public static final int customPanel=2701;
        public static final int custom_image=2702;
        public static final int day=2703;
        public static final int decode=2704;
        public static final int decode_failed=2705;
        public static final int decode_succeeded=2706;
        public static final int decor_content_parent=2707;
        public static final int default_activity_button=2708;
        public static final int del=2709;
        public static final int des=2710;
        public static final int design_bottom_sheet=2711;
        public static final int design_menu_item_action_area=2712;
        public static final int design_menu_item_action_area_stub=2713;
        public static final int design_menu_item_text=2714;
        public static final int design_navigation_view=2715;
        public static final int dialog=2716;
        public static final int dialogMsg=2717;
        public static final int dialog_no=2718;
        public static final int dialog_yes=2719;
        public static final int dimensions=2720;
        public static final int direct=2721;
        public static final int disableHome=2722;
        public static final int dropdown=2723;
        public static final int dstv_location_retry=2724;
        public static final int dstv_retry=2725;
        /**
         * dtPointView (2726), dtSearchBar (2727) and dtSearchBarTv (2728) precede dtdivider
         * (2729). Uppercase 'P' and 'S' have lower char codes than lowercase 'd' at the third
         * character.
         */
        public static final int dtPointView=2726;
        public static final int dtSearchBar=2727;
        public static final int dtSearchBarTv=2728;
        public static final int dtdivider=2729;
        public static final int edit_query=2730;
        public static final int empty=2731;
        public static final int end=2732;
        public static final int end_padder=2733;
        public static final int enterAlways=2734;
        public static final int enterAlwaysCollapsed=2735;
        public static final int error=2736;
        public static final int error2=2737;
        public static final int error_frame=2738;
        public static final int error_x=2739;
        public static final int et_input=2740;
        public static final int et_search=2741;
        public static final int et_text=2742;
        public static final int et_txt=2743;
        public static final int ev_idcard=2744;
        public static final int ev_name=2745;
        public static final int exitUntilCollapsed=2746;
        public static final int expand_activities_button=2747;
        public static final int expanded_menu=2748;
        public static final int favouritHolder=2749;
        public static final int fill=2750;
        public static final int fill_horizontal=2751;
        public static final int fill_vertical=2752;
        public static final int filled=2753;
        public static final int fixed=2754;
        public static final int fl_camera_option=2755;
        public static final int fl_content=2756;
        public static final int fl_top=2757;
        public static final int fl_webview=2758;
        public static final int folder_image=2759;
        public static final int ifv_back=2760;
        public static final int ifv_back_other=2761;
        public static final int ifv_close=2762;
        public static final int iv_right=2763;
        public static final int layout_header=2764;
        public static final int pb=2765;
        public static final int ptr_frame=2766;
        /**
         * state_view closes the first id run at 2767.
         */
        public static final int state_view=2767;
        /**
         * The second id run opens at 3237. No field in R2 holds a number from 2768 to 3236, so the
         * step from state_view (2767) to tv_circle1 (3237) is 470. Names still follow on in
         * char-code order.
         */
        public static final int tv_circle1=3237;
        public static final int tv_circle2=3238;
        public static final int tv_content=3239;
        public static final int tv_copyright=3240;
        public static final int tv_desc=3241;
        public static final int tv_detial_msg=3242;
        public static final int tv_feedback=3243;
        public static final int tv_headerRight=3244;
        public static final int tv_headerTitle=3245;
        public static final int tv_index=3246;
        public static final int tv_item_name=3247;
        public static final int tv_more=3248;
        public static final int tv_num=3249;
        public static final int tv_poi=3250;
        public static final int tv_prompt=3251;
        public static final int tv_right_tip=3252;
        public static final int tv_search_title=3253;
        public static final int tv_share=3254;
        public static final int tv_station=3255;
        public static final int tv_step1=3256;
        public static final int tv_step2=3257;
        public static final int tv_sure=3258;
        public static final int tv_text=3259;
        public static final int tv_tip=3260;
        public static final int tv_title=3261;
        public static final int tv_url=3262;
        /**
         * umeng_back (3263) follows tv_url (3262) because 'u' comes after 't'. The umeng_ names
         * then run up to 3276.
         */
        public static final int umeng_back=3263;
        public static final int umeng_del=3264;
        public static final int umeng_image_edge=3265;
        public static final int umeng_share_btn=3266;
        public static final int umeng_share_icon=3267;
        public static final int umeng_socialize_follow=3268;
        public static final int umeng_socialize_follow_check=3269;
        public static final int umeng_socialize_share_bottom_area=3270;
        public static final int umeng_socialize_share_edittext=3271;
        public static final int umeng_socialize_share_titlebar=3272;
        public static final int umeng_socialize_share_word_num=3273;
        public static final int umeng_socialize_titlebar=3274;
        public static final int umeng_title=3275;
        public static final int umeng_web_title=3276;
        public static final int uniform=3277;
        public static final int unlabeled=3278;
        public static final int up=3279;
        public static final int upush_notification1=3280;
        public static final int upush_notification2=3281;
        public static final int upush_notification_app_name=3282;
        public static final int upush_notification_banner=3283;
        public static final int upush_notification_content=3284;
        public static final int upush_notification_content_layout=3285;
        public static final int upush_notification_date=3286;
        public static final int upush_notification_large_iv=3287;
        public static final int upush_notification_shade_iv=3288;
        public static final int upush_notification_small_icon=3289;
        public static final int upush_notification_title=3290;
        public static final int upush_notification_top_layout=3291;
        public static final int useLogo=3292;
        public static final int view_bottom=3293;
        public static final int view_camera_crop_bottom=3294;
        public static final int view_camera_crop_left=3295;
        public static final int view_camera_crop_top=3296;
        public static final int view_divider=3297;
        public static final int view_offset_helper=3298;
        public static final int view_select_divider=3299;
        public static final int visible=3300;
        public static final int warning_frame=3301;
        public static final int webView=3302;
        public static final int withText=3303;
        public static final int wrap=3304;
        public static final int wrap_content=3305;
        /**
         * x takes 3306 and y takes 3307. Then year takes 3308, because "y" is its prefix, and z
         * comes last at 3309, since 'z' follows 'y'.
         */
        public static final int x=3306;
        public static final int y=3307;
        public static final int year=3308;
        /**
         * The final id value, 3309, is directly followed by integer's 3310. From 3237 onward, id,
         * integer and layout form one gap-free run ending at 3528.
         */
        public static final int z=3309;
    }

    /**
     * Holds 19 constants numbered 3310 through 3328 without gaps. The names are in char-code
     * order, and each number is one above the field before it.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur=3310;
        public static final int abc_config_activityShortDur=3311;
        public static final int abc_max_action_buttons=3312;
        public static final int animation_default_duration=3313;
        public static final int app_bar_elevation_anim_duration=3314;
        public static final int bottom_sheet_slide_duration=3315;
        public static final int cancel_button_image_alpha=3316;
        public static final int config_tooltipAnimTime=3317;
        public static final int design_snackbar_text_max_lines=3318;
        public static final int design_tab_indicator_anim_duration_ms=3319;
        public static final int fragment_trans_anim_duration=3320;
        public static final int hide_password_duration=3321;
        public static final int mtrl_btn_anim_delay_ms=3322;
        public static final int mtrl_btn_anim_duration_ms=3323;
        public static final int mtrl_chip_anim_duration=3324;
        public static final int mtrl_tab_indicator_anim_duration_ms=3325;
        public static final int show_password_duration=3326;
        public static final int status_bar_notification_info_maxnum=3327;
        /**
         * The highest integer value, 3328. layout continues at 3329.
         */
        public static final int tt_video_progress_max=3328;
    }

    /**
     * Holds 200 constants numbered 3329 through 3528 with no gaps. The abc_ names take 3329
     * through 3359, which is 31 fields, before activity_ begins.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item=3329;
        public static final int abc_action_bar_up_container=3330;
        public static final int abc_action_bar_view_list_nav_layout=3331;
        public static final int abc_action_menu_item_layout=3332;
        public static final int abc_action_menu_layout=3333;
        public static final int abc_action_mode_bar=3334;
        public static final int abc_action_mode_close_item_material=3335;
        public static final int abc_activity_chooser_view=3336;
        public static final int abc_activity_chooser_view_include=3337;
        public static final int abc_activity_chooser_view_list_item=3338;
        public static final int abc_alert_dialog_button_bar_material=3339;
        public static final int abc_alert_dialog_material=3340;
        public static final int abc_alert_dialog_title_material=3341;
        public static final int abc_cascading_menu_item_layout=3342;
        public static final int abc_dialog_title_material=3343;
        public static final int abc_expanded_menu_layout=3344;
        public static final int abc_list_menu_item_checkbox=3345;
        public static final int abc_list_menu_item_icon=3346;
        public static final int abc_list_menu_item_layout=3347;
        public static final int abc_list_menu_item_radio=3348;
        public static final int abc_popup_menu_header_item_layout=3349;
        public static final int abc_popup_menu_item_layout=3350;
        public static final int abc_screen_content_include=3351;
        public static final int abc_screen_simple=3352;
        public static final int abc_screen_simple_overlay_action_mode=3353;
        public static final int abc_screen_toolbar=3354;
        public static final int abc_search_dropdown_item_icons_2line=3355;
        public static final int abc_search_view=3356;
        public static final int abc_select_dialog_material=3357;
        public static final int abc_simple_dropdown_hint=3358;
        public static final int abc_tooltip=3359;
        /**
         * activity_auth_new (3360) follows abc_tooltip (3359) because "act" comes after "abc" at
         * the second character.
         */
        public static final int activity_auth_new=3360;
        public static final int activity_bridge=3361;
        public static final int activity_capture=3362;
        public static final int activity_dt_capture=3363;
        public static final int activity_header=3364;
        public static final int activity_header_button=3365;
        public static final int alert_dialog=3366;
        public static final int appdownloader_notification_layout=3367;
        public static final int auth_layout_activity_camera_idcard=3368;
        public static final int auth_layout_activity_camera_self=3369;
        public static final int auth_layout_activity_header=3370;
        public static final int auth_layout_activity_main=3371;
        public static final int auth_layout_dialog_idcard=3372;
        public static final int auth_layout_dialog_loading=3373;
        public static final int auth_layout_fragment_idcard=3374;
        public static final int auth_layout_fragment_ocr=3375;
        public static final int auth_layout_fragment_photo=3376;
        public static final int auth_layout_fragment_result=3377;
        public static final int auth_layout_include_step=3378;
        public static final int auth_layout_view_edit=3379;
        public static final int auth_layout_view_multi_input=3380;
        public static final int auth_layout_view_photo_tip=3381;
        public static final int cube_ptr_classic_default_header=3382;
        public static final int design_bottom_navigation_item=3383;
        public static final int design_bottom_sheet_dialog=3384;
        public static final int design_layout_snackbar=3385;
        public static final int design_layout_snackbar_include=3386;
        public static final int design_layout_tab_icon=3387;
        public static final int design_layout_tab_text=3388;
        public static final int design_menu_item_action_area=3389;
        public static final int design_navigation_item=3390;
        public static final int design_navigation_item_header=3391;
        public static final int design_navigation_item_separator=3392;
        public static final int design_navigation_item_subheader=3393;
        public static final int design_navigation_menu=3394;
        public static final int design_navigation_menu_item=3395;
        public static final int design_text_input_password_icon=3396;
        public static final int dialog_buline_schedule_layout=3397;
        public static final int dialog_screen_shot_capture=3398;
        public static final int getui_notification=3399;
        public static final int global_notification_dialog=3400;
        public static final int global_sure_dialog=3401;
        public static final int imageselector_activity=3402;
        public static final int imageselector_item_camera=3403;
        public static final int imageselector_item_folder=3404;
        public static final int imageselector_item_image=3405;
        public static final int imageselector_main_fragment=3406;
        public static final int imageselector_title_bar=3407;
        public static final int include_pickerview_topbar=3408;
        public static final int item_alertview=3409;
        public static final int item_alertview_cancel=3410;
        public static final int item_alertview_title=3411;
        public static final int item_custom_share_menu=3412;
        public static final int item_empty_foot=3413;
        public static final int item_photo=3414;
        public static final int item_remind_picker=3415;
        public static final int item_search_result=3416;
        public static final int item_select_picture=3417;
        public static final int item_sign=3418;
        public static final int layout_ad_header=3419;
        public static final int layout_animation=3420;
        public static final int layout_basepickerview=3421;
        public static final int layout_carbon_tip=3422;
        public static final int layout_carbon_tip_new=3423;
        public static final int layout_common_webview=3424;
        public static final int layout_custom_scan_share=3425;
        public static final int layout_custom_share_board=3426;
        public static final int layout_dt_ad=3427;
        public static final int layout_dtdialog=3428;
        public static final int layout_guide_map=3429;
        public static final int layout_header_tab=3430;
        public static final int layout_loading=3431;
        public static final int layout_location_error=3432;
        public static final int layout_marquee_textview=3433;
        public static final int layout_payment_advert=3434;
        public static final int layout_popup_window_bottom=3435;
        public static final int layout_popup_window_top=3436;
        public static final int layout_remind_tip=3437;
        public static final int layout_retry=3438;
        public static final int layout_search_bar=3439;
        public static final int layout_search_header=3440;
        public static final int layout_tab_view=3441;
        public static final int layout_text_and_picture=3442;
        public static final int layout_video_ad_tip=3443;
        public static final int layout_webview_error=3444;
        public static final int list_item_bus_equity=3445;
        public static final int loading_dialog=3446;
        public static final int mtrl_layout_snackbar=3447;
        public static final int mtrl_layout_snackbar_include=3448;
        public static final int notification_action=3449;
        public static final int notification_action_tombstone=3450;
        public static final int notification_media_action=3451;
        public static final int notification_media_cancel_action=3452;
        public static final int notification_template_big_media=3453;
        public static final int notification_template_big_media_custom=3454;
        public static final int notification_template_big_media_narrow=3455;
        public static final int notification_template_big_media_narrow_custom=3456;
        public static final int notification_template_custom_big=3457;
        public static final int notification_template_icon_group=3458;
        public static final int notification_template_lines=3459;
        public static final int notification_template_lines_media=3460;
        public static final int notification_template_media=3461;
        public static final int notification_template_media_custom=3462;
        public static final int notification_template_part_chronometer=3463;
        public static final int notification_template_part_time=3464;
        public static final int pickerview_options=3465;
        public static final int pickerview_time=3466;
        public static final int popupwindow_one_dialog=3467;
        public static final int popupwindow_sure_dialog=3468;
        public static final int push_expandable_big_image_notification=3469;
        public static final int push_expandable_big_text_notification=3470;
        /**
         * The pure_pic names step through f6, f7, f8 and f9 (3471–3474). Then f9_275 (3475) and
         * f9_337 (3476) follow, because f9 is their prefix and '2' comes before '3'.
         */
        public static final int push_pure_pic_notification_f6=3471;
        public static final int push_pure_pic_notification_f7=3472;
        public static final int push_pure_pic_notification_f8=3473;
        public static final int push_pure_pic_notification_f9=3474;
        public static final int push_pure_pic_notification_f9_275=3475;
        public static final int push_pure_pic_notification_f9_337=3476;
        public static final int quick_view_load_more=3477;
        public static final int select_dialog_item_material=3478;
        public static final int select_dialog_multichoice_material=3479;
        public static final int select_dialog_singlechoice_material=3480;
        public static final int skin_alert_dialog=3481;
        public static final int skin_alert_dialog_button_bar=3482;
        public static final int skin_alert_dialog_title=3483;
        public static final int skin_select_dialog=3484;
        public static final int skin_select_dialog_item=3485;
        public static final int skin_select_dialog_multichoice=3486;
        public static final int skin_select_dialog_singlechoice=3487;
        public static final int socialize_share_menu_item=3488;
        public static final int support_simple_spinner_dropdown_item=3489;
        public static final int test_header=3490;
        public static final int tooltip=3491;
        public static final int tt_activity_full_video=3492;
        public static final int tt_activity_full_video_new_bar_3_style=3493;
        public static final int tt_activity_full_video_newstyle=3494;
        public static final int tt_activity_reward_and_full_video_bar=3495;
        public static final int tt_activity_reward_and_full_video_new_bar=3496;
        public static final int tt_activity_reward_video_newstyle=3497;
        public static final int tt_activity_rewardvideo=3498;
        public static final int tt_activity_rewardvideo_new_bar_3_style=3499;
        public static final int tt_activity_ttlandingpage=3500;
        public static final int tt_activity_ttlandingpage_playable=3501;
        public static final int tt_activity_videolandingpage=3502;
        public static final int tt_browser_download_layout=3503;
        public static final int tt_browser_titlebar=3504;
        public static final int tt_browser_titlebar_for_dark=3505;
        public static final int tt_custom_dailog_layout=3506;
        public static final int tt_dialog_listview_item=3507;
        public static final int tt_dislike_dialog_layout=3508;
        public static final int tt_insert_ad_layout=3509;
        public static final int tt_insert_express_ad_layout=3510;
        public static final int tt_install_dialog_layout=3511;
        public static final int tt_native_video_ad_view=3512;
        public static final int tt_native_video_img_cover_layout=3513;
        public static final int tt_splash_view=3514;
        public static final int tt_video_ad_cover_layout=3515;
        public static final int tt_video_detail_layout=3516;
        public static final int tt_video_draw_btn_layout=3517;
        public static final int tt_video_play_layout_for_live=3518;
        public static final int tt_video_traffic_tip=3519;
        public static final int tt_video_traffic_tips_layout=3520;
        public static final int umeng_socialize_oauth_dialog=3521;
        public static final int umeng_socialize_share=3522;
        public static final int upush_bar_image_notification=3523;
        public static final int upush_notification=3524;
        public static final int upush_notification_banner_layout=3525;
        public static final int upush_notification_shade_layout=3526;
        public static final int view_marker_ad_station=3527;
        /**
         * The highest layout value, 3528. No field in R2 holds a number from 3529 to 4115; string
         * opens at 4116.
         */
        public static final int view_marker_station=3528;
    }

    /**
     * Holds 71 constants numbered 4116 through 4186 without gaps. style, listed at the bottom of
     * R2, picks up at 4187. So string and style share one continuous run even though styleable is
     * listed between them.
     */
    public static final class string {
        public static final int suggest_input_count_tip=4116;
        public static final int system_message=4117;
        public static final int tellPhone=4118;
        public static final int temp_date=4119;
        public static final int terminalPoint=4120;
        public static final int thirdLogin=4121;
        public static final int timeTable=4122;
        public static final int to=4123;
        public static final int to_login=4124;
        public static final int transfer=4125;
        public static final int transferDetail=4126;
        public static final int transferdetail_ifly_ad=4127;
        public static final int translation_fab_behavior=4128;
        /**
         * tt_00_00 (4129) is the first tt_ name because '0' comes before every letter.
         */
        public static final int tt_00_00=4129;
        public static final int tt_ad=4130;
        public static final int tt_ad_logo_txt=4131;
        public static final int tt_app_name=4132;
        public static final int tt_auto_play_cancel_text=4133;
        public static final int tt_cancel=4134;
        public static final int tt_comment_num=4135;
        public static final int tt_comment_num_backup=4136;
        public static final int tt_comment_score=4137;
        public static final int tt_confirm_download=4138;
        public static final int tt_confirm_download_have_app_name=4139;
        public static final int tt_dislike_header_tv_back=4140;
        public static final int tt_dislike_header_tv_title=4141;
        public static final int tt_full_screen_skip_tx=4142;
        public static final int tt_label_cancel=4143;
        public static final int tt_label_ok=4144;
        public static final int tt_no_network=4145;
        public static final int tt_permission_denied=4146;
        public static final int tt_request_permission_descript_external_storage=4147;
        public static final int tt_request_permission_descript_location=4148;
        public static final int tt_request_permission_descript_read_phone_state=4149;
        public static final int tt_reward_screen_skip_tx=4150;
        public static final int tt_splash_skip_tv_text=4151;
        public static final int tt_tip=4152;
        public static final int tt_unlike=4153;
        /**
         * tt_video_bytesize (4154) precedes tt_video_bytesize_M (4155), which precedes
         * tt_video_bytesize_MB (4156). Each of the first two is the next one's prefix, so each
         * longer name takes the next number.
         */
        public static final int tt_video_bytesize=4154;
        public static final int tt_video_bytesize_M=4155;
        public static final int tt_video_bytesize_MB=4156;
        public static final int tt_video_continue_play=4157;
        public static final int tt_video_dial_phone=4158;
        public static final int tt_video_download_apk=4159;
        public static final int tt_video_mobile_go_detail=4160;
        public static final int tt_video_retry_des_txt=4161;
        public static final int tt_video_without_wifi_tips=4162;
        public static final int tt_web_title_default=4163;
        public static final int tt_will_play=4164;
        /**
         * type (4165) follows tt_will_play (4164) because "tt" precedes "ty" at the second
         * character.
         */
        public static final int type=4165;
        public static final int umeng_socialize_sharetodouban=4166;
        public static final int umeng_socialize_sharetolinkin=4167;
        public static final int umeng_socialize_sharetorenren=4168;
        public static final int umeng_socialize_sharetosina=4169;
        public static final int umeng_socialize_sharetotencent=4170;
        public static final int umeng_socialize_sharetotwitter=4171;
        /**
         * unLogin_tip (4172) and un_login_tip (4173) are separate fields. At the third character,
         * uppercase 'L' (76) is below '_' (95), so the camel-case name takes the lower number.
         */
        public static final int unLogin_tip=4172;
        public static final int un_login_tip=4173;
        public static final int unauth=4174;
        public static final int unbind=4175;
        public static final int uncomplete=4176;
        public static final int use_fingers_get_carbon=4177;
        public static final int user_agree_tip=4178;
        public static final int user_message=4179;
        public static final int useragreement=4180;
        public static final int wait=4181;
        public static final int wechat=4182;
        public static final int weixin=4183;
        public static final int will_arrive=4184;
        public static final int woman=4185;
        /**
         * The highest string value, 4186. style's first field, AdvertTheme, takes 4187.
         */
        public static final int work=4186;
    }

    /**
     * Holds 217 constants numbered 5757 through 5973, every number used once. Unlike the other
     * groups, listing order and number order part ways. The numbers follow an order that compares
     * the text before the first underscore on its own, so Theme_ fields (5792–5899) come before
     * ThemeEnforcement_ (5900–5902). These fields are written with spaces around the equals sign,
     * which has no effect on their values.
     */
    public static final class styleable {
        /**
         * TextAppearance_ fields take 5757 through 5763. The android_ names precede fontFamily and
         * textAllCaps because 'a' is the lowest letter at that position.
         */
        public static final int TextAppearance_android_textColorHint = 5757;
        public static final int TextAppearance_android_textColorLink = 5758;
        public static final int TextAppearance_android_textSize = 5759;
        public static final int TextAppearance_android_textStyle = 5760;
        public static final int TextAppearance_android_typeface = 5761;
        public static final int TextAppearance_fontFamily = 5762;
        public static final int TextAppearance_textAllCaps = 5763;
        /**
         * TextInputLayout_ fields continue the run from 5764 to 5791, which is 28 fields. "TextA"
         * precedes "TextI", so this block follows TextAppearance_.
         */
        public static final int TextInputLayout_android_hint = 5764;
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
         * Listed before Theme_ because "ThemeE" precedes "Theme_" in char codes. Its numbers, 5900
         * through 5902, still come after Theme_'s last field, windowNoTitle at 5899. Code that
         * loops over a numeric range here must not assume the listing order.
         */
        public static final int ThemeEnforcement_android_textAppearance = 5900;
        public static final int ThemeEnforcement_enforceMaterialTheme = 5901;
        public static final int ThemeEnforcement_enforceTextAppearance = 5902;
        /**
         * Theme_ fields hold 5792 through 5899, which is 108 numbers, right after
         * TextInputLayout_'s 5791. Inside the block the listing and the numbers agree, one apart
         * per field.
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
        /**
         * Theme_android_windowAnimationStyle (5827) sits among the lowercase a-names: it follows
         * alertDialogTheme (5826) because 'n' comes after 'l', and precedes
         * autoCompleteTextViewStyle (5829) because 'n' comes before 'u'.
         */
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
         * Toolbar_ starts at 5903, directly after ThemeEnforcement_'s 5902. Taken together, the
         * numbers run TextInputLayout_, then Theme_, then ThemeEnforcement_, then Toolbar_, even
         * though the listing swaps the middle two.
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
        /**
         * TriangleView_triangleColor is a one-field block at 5933, between Toolbar_'s last number
         * (5932) and UpdateProgressView_'s first (5934).
         */
        public static final int TriangleView_triangleColor = 5933;
        public static final int UpdateProgressView_progress_bg = 5934;
        public static final int UpdateProgressView_progress_height = 5935;
        public static final int UpdateProgressView_text_color = 5936;
        public static final int UpdateProgressView_text_size = 5937;
        /**
         * View_ fields (5938–5942) are listed and numbered before ViewBackgroundHelper_
         * (5943–5945). In plain char codes, 'B' would sort ahead of '_'. Here both the listing and
         * the numbers take the shorter leading segment first, so this pair does not show the swap
         * seen with ThemeEnforcement_.
         */
        public static final int View_android_focusable = 5938;
        public static final int View_android_theme = 5939;
        public static final int View_paddingEnd = 5940;
        public static final int View_paddingStart = 5941;
        public static final int View_theme = 5942;
        public static final int ViewBackgroundHelper_android_background = 5943;
        public static final int ViewBackgroundHelper_backgroundTint = 5944;
        public static final int ViewBackgroundHelper_backgroundTintMode = 5945;
        /**
         * ViewStubCompat_ fields take 5946 through 5948, after ViewBackgroundHelper_ because 'B'
         * comes before 'S'. WheelRecyclerView_ continues at 5949.
         */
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
         * labels_view_ fields (5955–5967) come after every uppercase-led block. Lowercase 'l' has
         * a higher char code than 'W', the highest uppercase initial above.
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
         * The highest number in R2, 5973, closing the pickerview_wheelview_ block that began at
         * 5968.
         */
        public static final int pickerview_wheelview_textSize = 5973;
    }

    /**
     * Holds 102 constants numbered 4187 through 4288 without gaps. It is listed after styleable
     * but numbered right after string's 4186. Here listing order is plain char-code order
     * throughout, so every field is exactly one above the field listed before it.
     */
    public static final class style {
        public static final int AdvertTheme = 4187;
        public static final int AlertDialog_AppCompat = 4188;
        public static final int AlertDialog_AppCompat_Light = 4189;
        public static final int AlertDialog_SkinCompat = 4190;
        /**
         * AnimationActivity (4191) and AnimationTopActivity (4192) precede
         * Animation_AppCompat_Dialog (4193). At the tenth character, 'A' and 'T' both have lower
         * char codes than '_'.
         */
        public static final int AnimationActivity = 4191;
        public static final int AnimationTopActivity = 4192;
        public static final int Animation_AppCompat_Dialog = 4193;
        public static final int Animation_AppCompat_DropDownUp = 4194;
        public static final int Animation_AppCompat_Tooltip = 4195;
        public static final int Animation_Design_BottomSheetDialog = 4196;
        public static final int AppBaseTheme = 4197;
        public static final int AppTheme = 4198;
        /**
         * BaseTheme (4199) precedes every Base_ name because 'T' (84) is below '_' (95). The Base_
         * block then starts at 4200.
         */
        public static final int BaseTheme = 4199;
        public static final int Base_AlertDialog_AppCompat = 4200;
        public static final int Base_AlertDialog_AppCompat_Light = 4201;
        public static final int Base_Animation_AppCompat_Dialog = 4202;
        public static final int Base_Animation_AppCompat_DropDownUp = 4203;
        public static final int Base_Animation_AppCompat_Tooltip = 4204;
        public static final int Base_CardView = 4205;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (4206) precedes
         * Base_DialogWindowTitle_AppCompat (4207). After "Title", 'B' sorts ahead of '_', so the
         * longer name gets the lower number.
         */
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
         * Base_ThemeOverlay_ names (4256–4264) come before Base_Theme_ names (4265 onward). After
         * "Theme", 'O' sorts ahead of '_'.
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
        /**
         * Base_Theme_AppCompat_DialogWhenLarge (4268) falls between Base_Theme_AppCompat_Dialog
         * (4267) and Base_Theme_AppCompat_Dialog_Alert (4269). "Dialog" is a prefix of both, and
         * 'W' (87) is below '_' (95).
         */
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
         * The highest style value, 4288. No field in R2 holds a number from 4289 to 5756;
         * styleable's lowest number is 5757.
         */
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 4288;
    }
}
