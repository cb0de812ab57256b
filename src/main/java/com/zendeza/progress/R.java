package com.zendeza.progress;

public final class R {
  public static final class drawable {
    public static int app_widget_background = 2131230839;

    public static int app_widget_inner_view_background = 2131230840;

    public static int bg_ripple = 2131230843;

    public static int common_blue_bg = 2131230856;

    public static int example_appwidget_preview = 2131230865;

    public static int ic_about = 2131230950;

    public static int ic_add = 2131230951;

    public static int ic_add_circle = 2131230952;

    public static int ic_add_circle2 = 2131230953;

    public static int ic_add_note = 2131230954;

    public static int ic_alarm = 2131230955;

    public static int ic_alipay = 2131230956;

    public static int ic_aliyun = 2131230957;

    public static int ic_all_task = 2131230958;

    public static int ic_app_icon1 = 2131230959;

    public static int ic_app_icon2 = 2131230960;

    public static int ic_app_icon3 = 2131230961;

    public static int ic_app_icon4 = 2131230962;

    public static int ic_arrow_left2 = 2131230964;

    public static int ic_arrow_right = 2131230965;

    public static int ic_arrow_right2 = 2131230966;

    public static int ic_back2 = 2131230968;

    public static int ic_back_white = 2131230969;

    public static int ic_backup = 2131230970;

    public static int ic_blue_check = 2131230971;

    public static int ic_blue_uncheck = 2131230972;

    public static int ic_book = 2131230973;

    public static int ic_bottom_analytic = 2131230974;

    public static int ic_bottom_list = 2131230975;

    public static int ic_bottom_list_1 = 2131230976;

    public static int ic_bottom_todo = 2131230977;

    public static int ic_bottom_todo_1 = 2131230978;

    public static int ic_bottom_todo_2 = 2131230979;

    public static int ic_bottom_user = 2131230980;

    public static int ic_button_back_outlined = 2131230983;

    public static int ic_cal_four = 2131230984;

    public static int ic_cal_list = 2131230985;

    public static int ic_cal_month = 2131230986;

    public static int ic_cal_week = 2131230987;

    public static int ic_calcular = 2131230988;

    public static int ic_calendar = 2131230989;

    public static int ic_calendar2 = 2131230990;

    public static int ic_calendar3 = 2131230991;

    public static int ic_cancel = 2131230998;

    public static int ic_card = 2131230999;

    public static int ic_cat_in_space = 2131231000;

    public static int ic_chart = 2131231001;

    public static int ic_check = 2131231002;

    public static int ic_check20 = 2131231003;

    public static int ic_check_black = 2131231004;

    public static int ic_chevron_right = 2131231005;

    public static int ic_circle_delete = 2131231006;

    public static int ic_classify = 2131231007;

    public static int ic_close = 2131231010;

    public static int ic_close_black = 2131231011;

    public static int ic_close_dialog = 2131231012;

    public static int ic_close_eye = 2131231013;

    public static int ic_close_white = 2131231014;

    public static int ic_collection_box = 2131231015;

    public static int ic_custom_color = 2131231016;

    public static int ic_day = 2131231017;

    public static int ic_delete2 = 2131231018;

    public static int ic_dialog_close = 2131231019;

    public static int ic_down = 2131231020;

    public static int ic_down_arrow = 2131231021;

    public static int ic_down_arrow2 = 2131231022;

    public static int ic_download = 2131231023;

    public static int ic_drama = 2131231024;

    public static int ic_drawer_set = 2131231025;

    public static int ic_edit = 2131231026;

    public static int ic_edit2 = 2131231027;

    public static int ic_error = 2131231028;

    public static int ic_export = 2131231029;

    public static int ic_fast = 2131231030;

    public static int ic_feedback = 2131231031;

    public static int ic_filter_2 = 2131231032;

    public static int ic_fingerprint = 2131231033;

    public static int ic_float_view = 2131231034;

    public static int ic_flow = 2131231035;

    public static int ic_focus = 2131231036;

    public static int ic_focus_cal = 2131231037;

    public static int ic_focus_continuous = 2131231038;

    public static int ic_focus_record = 2131231039;

    public static int ic_focus_star = 2131231040;

    public static int ic_focus_timer = 2131231041;

    public static int ic_gray_check = 2131231042;

    public static int ic_gray_uncheck = 2131231043;

    public static int ic_heart = 2131231044;

    public static int ic_home_bg1 = 2131231045;

    public static int ic_home_bg2 = 2131231046;

    public static int ic_home_bg3 = 2131231047;

    public static int ic_home_bg4 = 2131231048;

    public static int ic_home_bg5 = 2131231049;

    public static int ic_home_bg6 = 2131231050;

    public static int ic_icon = 2131231051;

    public static int ic_icon_0 = 2131231052;

    public static int ic_icon_1 = 2131231053;

    public static int ic_icon_10 = 2131231054;

    public static int ic_icon_100 = 2131231055;

    public static int ic_icon_101 = 2131231056;

    public static int ic_icon_102 = 2131231057;

    public static int ic_icon_103 = 2131231058;

    public static int ic_icon_104 = 2131231059;

    public static int ic_icon_105 = 2131231060;

    public static int ic_icon_106 = 2131231061;

    public static int ic_icon_107 = 2131231062;

    public static int ic_icon_108 = 2131231063;

    public static int ic_icon_109 = 2131231064;

    public static int ic_icon_11 = 2131231065;

    public static int ic_icon_110 = 2131231066;

    public static int ic_icon_111 = 2131231067;

    public static int ic_icon_112 = 2131231068;

    public static int ic_icon_113 = 2131231069;

    public static int ic_icon_114 = 2131231070;

    public static int ic_icon_115 = 2131231071;

    public static int ic_icon_116 = 2131231072;

    public static int ic_icon_117 = 2131231073;

    public static int ic_icon_118 = 2131231074;

    public static int ic_icon_119 = 2131231075;

    public static int ic_icon_12 = 2131231076;

    public static int ic_icon_120 = 2131231077;

    public static int ic_icon_121 = 2131231078;

    public static int ic_icon_122 = 2131231079;

    public static int ic_icon_123 = 2131231080;

    public static int ic_icon_124 = 2131231081;

    public static int ic_icon_125 = 2131231082;

    public static int ic_icon_126 = 2131231083;

    public static int ic_icon_127 = 2131231084;

    public static int ic_icon_128 = 2131231085;

    public static int ic_icon_129 = 2131231086;

    public static int ic_icon_13 = 2131231087;

    public static int ic_icon_130 = 2131231088;

    public static int ic_icon_131 = 2131231089;

    public static int ic_icon_132 = 2131231090;

    public static int ic_icon_133 = 2131231091;

    public static int ic_icon_134 = 2131231092;

    public static int ic_icon_135 = 2131231093;

    public static int ic_icon_136 = 2131231094;

    public static int ic_icon_137 = 2131231095;

    public static int ic_icon_138 = 2131231096;

    public static int ic_icon_139 = 2131231097;

    public static int ic_icon_14 = 2131231098;

    public static int ic_icon_140 = 2131231099;

    public static int ic_icon_141 = 2131231100;

    public static int ic_icon_142 = 2131231101;

    public static int ic_icon_143 = 2131231102;

    public static int ic_icon_144 = 2131231103;

    public static int ic_icon_145 = 2131231104;

    public static int ic_icon_146 = 2131231105;

    public static int ic_icon_147 = 2131231106;

    public static int ic_icon_148 = 2131231107;

    public static int ic_icon_149 = 2131231108;

    public static int ic_icon_15 = 2131231109;

    public static int ic_icon_150 = 2131231110;

    public static int ic_icon_151 = 2131231111;

    public static int ic_icon_152 = 2131231112;

    public static int ic_icon_153 = 2131231113;

    public static int ic_icon_154 = 2131231114;

    public static int ic_icon_155 = 2131231115;

    public static int ic_icon_156 = 2131231116;

    public static int ic_icon_157 = 2131231117;

    public static int ic_icon_158 = 2131231118;

    public static int ic_icon_159 = 2131231119;

    public static int ic_icon_16 = 2131231120;

    public static int ic_icon_160 = 2131231121;

    public static int ic_icon_161 = 2131231122;

    public static int ic_icon_162 = 2131231123;

    public static int ic_icon_163 = 2131231124;

    public static int ic_icon_164 = 2131231125;

    public static int ic_icon_165 = 2131231126;

    public static int ic_icon_166 = 2131231127;

    public static int ic_icon_167 = 2131231128;

    public static int ic_icon_168 = 2131231129;

    public static int ic_icon_169 = 2131231130;

    public static int ic_icon_17 = 2131231131;

    public static int ic_icon_170 = 2131231132;

    public static int ic_icon_171 = 2131231133;

    public static int ic_icon_172 = 2131231134;

    public static int ic_icon_173 = 2131231135;

    public static int ic_icon_174 = 2131231136;

    public static int ic_icon_175 = 2131231137;

    public static int ic_icon_176 = 2131231138;

    public static int ic_icon_177 = 2131231139;

    public static int ic_icon_178 = 2131231140;

    public static int ic_icon_179 = 2131231141;

    public static int ic_icon_18 = 2131231142;

    public static int ic_icon_180 = 2131231143;

    public static int ic_icon_181 = 2131231144;

    public static int ic_icon_182 = 2131231145;

    public static int ic_icon_183 = 2131231146;

    public static int ic_icon_184 = 2131231147;

    public static int ic_icon_185 = 2131231148;

    public static int ic_icon_186 = 2131231149;

    public static int ic_icon_187 = 2131231150;

    public static int ic_icon_188 = 2131231151;

    public static int ic_icon_189 = 2131231152;

    public static int ic_icon_19 = 2131231153;

    public static int ic_icon_190 = 2131231154;

    public static int ic_icon_191 = 2131231155;

    public static int ic_icon_192 = 2131231156;

    public static int ic_icon_193 = 2131231157;

    public static int ic_icon_194 = 2131231158;

    public static int ic_icon_195 = 2131231159;

    public static int ic_icon_196 = 2131231160;

    public static int ic_icon_197 = 2131231161;

    public static int ic_icon_198 = 2131231162;

    public static int ic_icon_199 = 2131231163;

    public static int ic_icon_2 = 2131231164;

    public static int ic_icon_20 = 2131231165;

    public static int ic_icon_200 = 2131231166;

    public static int ic_icon_201 = 2131231167;

    public static int ic_icon_202 = 2131231168;

    public static int ic_icon_203 = 2131231169;

    public static int ic_icon_204 = 2131231170;

    public static int ic_icon_205 = 2131231171;

    public static int ic_icon_206 = 2131231172;

    public static int ic_icon_207 = 2131231173;

    public static int ic_icon_208 = 2131231174;

    public static int ic_icon_209 = 2131231175;

    public static int ic_icon_21 = 2131231176;

    public static int ic_icon_210 = 2131231177;

    public static int ic_icon_211 = 2131231178;

    public static int ic_icon_212 = 2131231179;

    public static int ic_icon_213 = 2131231180;

    public static int ic_icon_214 = 2131231181;

    public static int ic_icon_215 = 2131231182;

    public static int ic_icon_216 = 2131231183;

    public static int ic_icon_217 = 2131231184;

    public static int ic_icon_218 = 2131231185;

    public static int ic_icon_219 = 2131231186;

    public static int ic_icon_22 = 2131231187;

    public static int ic_icon_220 = 2131231188;

    public static int ic_icon_221 = 2131231189;

    public static int ic_icon_222 = 2131231190;

    public static int ic_icon_223 = 2131231191;

    public static int ic_icon_224 = 2131231192;

    public static int ic_icon_225 = 2131231193;

    public static int ic_icon_226 = 2131231194;

    public static int ic_icon_227 = 2131231195;

    public static int ic_icon_228 = 2131231196;

    public static int ic_icon_229 = 2131231197;

    public static int ic_icon_23 = 2131231198;

    public static int ic_icon_230 = 2131231199;

    public static int ic_icon_231 = 2131231200;

    public static int ic_icon_232 = 2131231201;

    public static int ic_icon_233 = 2131231202;

    public static int ic_icon_234 = 2131231203;

    public static int ic_icon_235 = 2131231204;

    public static int ic_icon_236 = 2131231205;

    public static int ic_icon_237 = 2131231206;

    public static int ic_icon_238 = 2131231207;

    public static int ic_icon_239 = 2131231208;

    public static int ic_icon_24 = 2131231209;

    public static int ic_icon_240 = 2131231210;

    public static int ic_icon_241 = 2131231211;

    public static int ic_icon_242 = 2131231212;

    public static int ic_icon_243 = 2131231213;

    public static int ic_icon_244 = 2131231214;

    public static int ic_icon_245 = 2131231215;

    public static int ic_icon_246 = 2131231216;

    public static int ic_icon_247 = 2131231217;

    public static int ic_icon_248 = 2131231218;

    public static int ic_icon_249 = 2131231219;

    public static int ic_icon_25 = 2131231220;

    public static int ic_icon_250 = 2131231221;

    public static int ic_icon_251 = 2131231222;

    public static int ic_icon_252 = 2131231223;

    public static int ic_icon_253 = 2131231224;

    public static int ic_icon_254 = 2131231225;

    public static int ic_icon_255 = 2131231226;

    public static int ic_icon_256 = 2131231227;

    public static int ic_icon_257 = 2131231228;

    public static int ic_icon_258 = 2131231229;

    public static int ic_icon_259 = 2131231230;

    public static int ic_icon_26 = 2131231231;

    public static int ic_icon_260 = 2131231232;

    public static int ic_icon_261 = 2131231233;

    public static int ic_icon_262 = 2131231234;

    public static int ic_icon_263 = 2131231235;

    public static int ic_icon_264 = 2131231236;

    public static int ic_icon_265 = 2131231237;

    public static int ic_icon_266 = 2131231238;

    public static int ic_icon_267 = 2131231239;

    public static int ic_icon_268 = 2131231240;

    public static int ic_icon_269 = 2131231241;

    public static int ic_icon_27 = 2131231242;

    public static int ic_icon_270 = 2131231243;

    public static int ic_icon_271 = 2131231244;

    public static int ic_icon_272 = 2131231245;

    public static int ic_icon_273 = 2131231246;

    public static int ic_icon_274 = 2131231247;

    public static int ic_icon_275 = 2131231248;

    public static int ic_icon_276 = 2131231249;

    public static int ic_icon_277 = 2131231250;

    public static int ic_icon_278 = 2131231251;

    public static int ic_icon_279 = 2131231252;

    public static int ic_icon_28 = 2131231253;

    public static int ic_icon_280 = 2131231254;

    public static int ic_icon_281 = 2131231255;

    public static int ic_icon_282 = 2131231256;

    public static int ic_icon_283 = 2131231257;

    public static int ic_icon_284 = 2131231258;

    public static int ic_icon_285 = 2131231259;

    public static int ic_icon_286 = 2131231260;

    public static int ic_icon_287 = 2131231261;

    public static int ic_icon_288 = 2131231262;

    public static int ic_icon_289 = 2131231263;

    public static int ic_icon_29 = 2131231264;

    public static int ic_icon_290 = 2131231265;

    public static int ic_icon_291 = 2131231266;

    public static int ic_icon_292 = 2131231267;

    public static int ic_icon_293 = 2131231268;

    public static int ic_icon_294 = 2131231269;

    public static int ic_icon_295 = 2131231270;

    public static int ic_icon_296 = 2131231271;

    public static int ic_icon_297 = 2131231272;

    public static int ic_icon_298 = 2131231273;

    public static int ic_icon_299 = 2131231274;

    public static int ic_icon_3 = 2131231275;

    public static int ic_icon_30 = 2131231276;

    public static int ic_icon_300 = 2131231277;

    public static int ic_icon_301 = 2131231278;

    public static int ic_icon_302 = 2131231279;

    public static int ic_icon_303 = 2131231280;

    public static int ic_icon_304 = 2131231281;

    public static int ic_icon_305 = 2131231282;

    public static int ic_icon_306 = 2131231283;

    public static int ic_icon_307 = 2131231284;

    public static int ic_icon_308 = 2131231285;

    public static int ic_icon_309 = 2131231286;

    public static int ic_icon_31 = 2131231287;

    public static int ic_icon_310 = 2131231288;

    public static int ic_icon_311 = 2131231289;

    public static int ic_icon_312 = 2131231290;

    public static int ic_icon_313 = 2131231291;

    public static int ic_icon_314 = 2131231292;

    public static int ic_icon_315 = 2131231293;

    public static int ic_icon_316 = 2131231294;

    public static int ic_icon_317 = 2131231295;

    public static int ic_icon_318 = 2131231296;

    public static int ic_icon_319 = 2131231297;

    public static int ic_icon_32 = 2131231298;

    public static int ic_icon_320 = 2131231299;

    public static int ic_icon_321 = 2131231300;

    public static int ic_icon_322 = 2131231301;

    public static int ic_icon_323 = 2131231302;

    public static int ic_icon_324 = 2131231303;

    public static int ic_icon_325 = 2131231304;

    public static int ic_icon_326 = 2131231305;

    public static int ic_icon_327 = 2131231306;

    public static int ic_icon_328 = 2131231307;

    public static int ic_icon_329 = 2131231308;

    public static int ic_icon_33 = 2131231309;

    public static int ic_icon_330 = 2131231310;

    public static int ic_icon_331 = 2131231311;

    public static int ic_icon_332 = 2131231312;

    public static int ic_icon_333 = 2131231313;

    public static int ic_icon_334 = 2131231314;

    public static int ic_icon_335 = 2131231315;

    public static int ic_icon_336 = 2131231316;

    public static int ic_icon_337 = 2131231317;

    public static int ic_icon_338 = 2131231318;

    public static int ic_icon_339 = 2131231319;

    public static int ic_icon_34 = 2131231320;

    public static int ic_icon_340 = 2131231321;

    public static int ic_icon_341 = 2131231322;

    public static int ic_icon_342 = 2131231323;

    public static int ic_icon_343 = 2131231324;

    public static int ic_icon_344 = 2131231325;

    public static int ic_icon_345 = 2131231326;

    public static int ic_icon_346 = 2131231327;

    public static int ic_icon_347 = 2131231328;

    public static int ic_icon_348 = 2131231329;

    public static int ic_icon_349 = 2131231330;

    public static int ic_icon_35 = 2131231331;

    public static int ic_icon_350 = 2131231332;

    public static int ic_icon_351 = 2131231333;

    public static int ic_icon_352 = 2131231334;

    public static int ic_icon_353 = 2131231335;

    public static int ic_icon_354 = 2131231336;

    public static int ic_icon_355 = 2131231337;

    public static int ic_icon_356 = 2131231338;

    public static int ic_icon_357 = 2131231339;

    public static int ic_icon_358 = 2131231340;

    public static int ic_icon_359 = 2131231341;

    public static int ic_icon_36 = 2131231342;

    public static int ic_icon_360 = 2131231343;

    public static int ic_icon_361 = 2131231344;

    public static int ic_icon_362 = 2131231345;

    public static int ic_icon_363 = 2131231346;

    public static int ic_icon_364 = 2131231347;

    public static int ic_icon_365 = 2131231348;

    public static int ic_icon_366 = 2131231349;

    public static int ic_icon_37 = 2131231350;

    public static int ic_icon_38 = 2131231351;

    public static int ic_icon_39 = 2131231352;

    public static int ic_icon_4 = 2131231353;

    public static int ic_icon_40 = 2131231354;

    public static int ic_icon_41 = 2131231355;

    public static int ic_icon_42 = 2131231356;

    public static int ic_icon_43 = 2131231357;

    public static int ic_icon_44 = 2131231358;

    public static int ic_icon_45 = 2131231359;

    public static int ic_icon_46 = 2131231360;

    public static int ic_icon_47 = 2131231361;

    public static int ic_icon_48 = 2131231362;

    public static int ic_icon_49 = 2131231363;

    public static int ic_icon_5 = 2131231364;

    public static int ic_icon_50 = 2131231365;

    public static int ic_icon_51 = 2131231366;

    public static int ic_icon_52 = 2131231367;

    public static int ic_icon_53 = 2131231368;

    public static int ic_icon_54 = 2131231369;

    public static int ic_icon_55 = 2131231370;

    public static int ic_icon_56 = 2131231371;

    public static int ic_icon_57 = 2131231372;

    public static int ic_icon_58 = 2131231373;

    public static int ic_icon_59 = 2131231374;

    public static int ic_icon_6 = 2131231375;

    public static int ic_icon_60 = 2131231376;

    public static int ic_icon_61 = 2131231377;

    public static int ic_icon_62 = 2131231378;

    public static int ic_icon_63 = 2131231379;

    public static int ic_icon_64 = 2131231380;

    public static int ic_icon_65 = 2131231381;

    public static int ic_icon_66 = 2131231382;

    public static int ic_icon_67 = 2131231383;

    public static int ic_icon_68 = 2131231384;

    public static int ic_icon_69 = 2131231385;

    public static int ic_icon_7 = 2131231386;

    public static int ic_icon_70 = 2131231387;

    public static int ic_icon_71 = 2131231388;

    public static int ic_icon_72 = 2131231389;

    public static int ic_icon_73 = 2131231390;

    public static int ic_icon_74 = 2131231391;

    public static int ic_icon_75 = 2131231392;

    public static int ic_icon_76 = 2131231393;

    public static int ic_icon_77 = 2131231394;

    public static int ic_icon_78 = 2131231395;

    public static int ic_icon_79 = 2131231396;

    public static int ic_icon_8 = 2131231397;

    public static int ic_icon_80 = 2131231398;

    public static int ic_icon_81 = 2131231399;

    public static int ic_icon_82 = 2131231400;

    public static int ic_icon_83 = 2131231401;

    public static int ic_icon_84 = 2131231402;

    public static int ic_icon_85 = 2131231403;

    public static int ic_icon_86 = 2131231404;

    public static int ic_icon_87 = 2131231405;

    public static int ic_icon_88 = 2131231406;

    public static int ic_icon_89 = 2131231407;

    public static int ic_icon_9 = 2131231408;

    public static int ic_icon_90 = 2131231409;

    public static int ic_icon_91 = 2131231410;

    public static int ic_icon_92 = 2131231411;

    public static int ic_icon_93 = 2131231412;

    public static int ic_icon_94 = 2131231413;

    public static int ic_icon_95 = 2131231414;

    public static int ic_icon_96 = 2131231415;

    public static int ic_icon_97 = 2131231416;

    public static int ic_icon_98 = 2131231417;

    public static int ic_icon_99 = 2131231418;

    public static int ic_info = 2131231419;

    public static int ic_launcher_foreground = 2131231421;

    public static int ic_left_arrow = 2131231422;

    public static int ic_left_box = 2131231423;

    public static int ic_list = 2131231424;

    public static int ic_lock = 2131231425;

    public static int ic_login_back = 2131231426;

    public static int ic_login_bg = 2131231427;

    public static int ic_logo_splash = 2131231428;

    public static int ic_lunch_app = 2131231429;

    public static int ic_me_arrow = 2131231433;

    public static int ic_me_select = 2131231434;

    public static int ic_me_unselect = 2131231435;

    public static int ic_me_vip = 2131231436;

    public static int ic_menu = 2131231437;

    public static int ic_menu_1 = 2131231438;

    public static int ic_menu_anim = 2131231439;

    public static int ic_menu_archive = 2131231440;

    public static int ic_menu_bg1 = 2131231441;

    public static int ic_menu_bg2 = 2131231442;

    public static int ic_menu_bg3 = 2131231443;

    public static int ic_menu_bg4 = 2131231444;

    public static int ic_menu_bg5 = 2131231445;

    public static int ic_menu_bg6 = 2131231446;

    public static int ic_menu_count = 2131231447;

    public static int ic_menu_count_down_day = 2131231448;

    public static int ic_menu_focus = 2131231449;

    public static int ic_menu_habit = 2131231450;

    public static int ic_menu_more = 2131231451;

    public static int ic_menu_progress = 2131231452;

    public static int ic_menu_search = 2131231453;

    public static int ic_more = 2131231454;

    public static int ic_more_h = 2131231455;

    public static int ic_music = 2131231460;

    public static int ic_night = 2131231461;

    public static int ic_night_auto = 2131231462;

    public static int ic_nights_stay = 2131231463;

    public static int ic_no_see_pwd = 2131231464;

    public static int ic_note = 2131231465;

    public static int ic_notification = 2131231466;

    public static int ic_open_eye = 2131231467;

    public static int ic_parts = 2131231468;

    public static int ic_password = 2131231469;

    public static int ic_penyouquan = 2131231470;

    public static int ic_percentage = 2131231471;

    public static int ic_play2 = 2131231473;

    public static int ic_play3 = 2131231474;

    public static int ic_play_circle = 2131231475;

    public static int ic_popup_arrow = 2131231476;

    public static int ic_price_icon = 2131231477;

    public static int ic_pro_cloud = 2131231478;

    public static int ic_pro_icon1 = 2131231479;

    public static int ic_pro_introduction = 2131231480;

    public static int ic_pro_statistics = 2131231481;

    public static int ic_pro_theme = 2131231482;

    public static int ic_pro_todo = 2131231483;

    public static int ic_pro_vip = 2131231484;

    public static int ic_pro_vip_icon = 2131231485;

    public static int ic_pro_xiaohongshu = 2131231486;

    public static int ic_progress_finish = 2131231487;

    public static int ic_qq = 2131231488;

    public static int ic_question = 2131231489;

    public static int ic_quotation_mark_left = 2131231490;

    public static int ic_quotation_mark_right = 2131231491;

    public static int ic_red_check = 2131231492;

    public static int ic_red_uncheck = 2131231493;

    public static int ic_reduce = 2131231494;

    public static int ic_refresh = 2131231495;

    public static int ic_right_arrow = 2131231496;

    public static int ic_rounded_point = 2131231497;

    public static int ic_save = 2131231498;

    public static int ic_score = 2131231499;

    public static int ic_search = 2131231500;

    public static int ic_search_close = 2131231502;

    public static int ic_search_empty = 2131231503;

    public static int ic_see_pwd = 2131231504;

    public static int ic_send = 2131231505;

    public static int ic_set1 = 2131231506;

    public static int ic_set10 = 2131231507;

    public static int ic_set2 = 2131231508;

    public static int ic_set3 = 2131231509;

    public static int ic_set4 = 2131231510;

    public static int ic_set5 = 2131231511;

    public static int ic_set6 = 2131231512;

    public static int ic_set7 = 2131231513;

    public static int ic_set8 = 2131231514;

    public static int ic_set9 = 2131231515;

    public static int ic_set_arrow = 2131231516;

    public static int ic_set_top = 2131231517;

    public static int ic_setting = 2131231518;

    public static int ic_shake = 2131231519;

    public static int ic_short_anim = 2131231520;

    public static int ic_short_backup = 2131231521;

    public static int ic_short_count = 2131231522;

    public static int ic_short_count_day = 2131231523;

    public static int ic_short_progress = 2131231524;

    public static int ic_sort = 2131231525;

    public static int ic_statistics_select = 2131231526;

    public static int ic_statistics_unselect = 2131231527;

    public static int ic_stop = 2131231528;

    public static int ic_subtasks = 2131231529;

    public static int ic_sun = 2131231530;

    public static int ic_task_finish = 2131231531;

    public static int ic_task_finish_bg = 2131231532;

    public static int ic_task_select = 2131231533;

    public static int ic_task_unselect = 2131231534;

    public static int ic_theme = 2131231535;

    public static int ic_theme_check = 2131231536;

    public static int ic_time = 2131231537;

    public static int ic_timeline = 2131231538;

    public static int ic_timer = 2131231539;

    public static int ic_timer2 = 2131231540;

    public static int ic_timer_set = 2131231541;

    public static int ic_timer_small_window = 2131231542;

    public static int ic_timer_statistics = 2131231543;

    public static int ic_todo_mode = 2131231544;

    public static int ic_todo_mode1 = 2131231545;

    public static int ic_todo_mode2 = 2131231546;

    public static int ic_todo_mode3 = 2131231547;

    public static int ic_todo_select = 2131231548;

    public static int ic_todo_unselect = 2131231549;

    public static int ic_undraw_well_done_i2wr = 2131231550;

    public static int ic_update_icon = 2131231551;

    public static int ic_vip = 2131231552;

    public static int ic_vip2 = 2131231553;

    public static int ic_vip3 = 2131231554;

    public static int ic_vip4 = 2131231555;

    public static int ic_vip_icon = 2131231556;

    public static int ic_webdav = 2131231557;

    public static int ic_webdav_download = 2131231558;

    public static int ic_webdav_set = 2131231559;

    public static int ic_webdav_upload = 2131231560;

    public static int ic_wechat = 2131231561;

    public static int ic_wx = 2131231562;

    public static int ic_wx_pay = 2131231563;

    public static int ic_xiaohongshu = 2131231564;

    public static int ic_yellow_check = 2131231565;

    public static int ic_yellow_uncheck = 2131231566;

    public static int ic_zhuiluobo = 2131231567;

    public static int ic_zhuiluobo2 = 2131231568;

    public static int icon_circle = 2131231570;

    public static int pro_bg = 2131231650;

    public static int pro_tab_indicator = 2131231651;

    public static int ring = 2131231732;

    public static int rounded_progress_bar_drawable = 2131231733;

    public static int select_eye = 2131231734;

    public static int selector_bottom_me = 2131231735;

    public static int selector_bottom_statistics = 2131231736;

    public static int selector_bottom_task = 2131231737;

    public static int selector_bottom_todo = 2131231738;

    public static int selector_circle_radio_button = 2131231739;

    public static int selector_radio_black_text = 2131231741;

    public static int selector_radio_button_primary = 2131231742;

    public static int selector_radio_radius100_button = 2131231743;

    public static int selector_radio_radius10_button = 2131231744;

    public static int selector_radio_radius20_button = 2131231745;

    public static int selector_radio_text = 2131231746;

    public static int selector_radio_text_primary = 2131231747;

    public static int shape_bottom_nav_bg = 2131231751;

    public static int shape_bottom_radius100_white = 2131231752;

    public static int shape_bottom_radius20_primary = 2131231753;

    public static int shape_bottom_radius23_white = 2131231754;

    public static int shape_bottom_radius50_primary = 2131231755;

    public static int shape_circle_grey = 2131231756;

    public static int shape_circle_primary = 2131231757;

    public static int shape_circle_progress_bar = 2131231758;

    public static int shape_circle_white = 2131231759;

    public static int shape_dashed_line = 2131231760;

    public static int shape_edittext_cursor = 2131231761;

    public static int shape_gradient_card = 2131231762;

    public static int shape_left_radius23_white = 2131231763;

    public static int shape_menu_blue = 2131231764;

    public static int shape_menu_green = 2131231765;

    public static int shape_menu_grey = 2131231766;

    public static int shape_menu_orange = 2131231767;

    public static int shape_menu_pink = 2131231768;

    public static int shape_menu_pop = 2131231769;

    public static int shape_progressbar = 2131231770;

    public static int shape_radius100 = 2131231771;

    public static int shape_radius100_gray = 2131231772;

    public static int shape_radius100_white = 2131231773;

    public static int shape_radius10_green = 2131231774;

    public static int shape_radius10_grey = 2131231775;

    public static int shape_radius10_grey2 = 2131231776;

    public static int shape_radius10_orange = 2131231777;

    public static int shape_radius10_primary = 2131231778;

    public static int shape_radius10_primary20 = 2131231779;

    public static int shape_radius10_red = 2131231780;

    public static int shape_radius10_white = 2131231781;

    public static int shape_radius15_gray = 2131231782;

    public static int shape_radius15_red = 2131231783;

    public static int shape_radius15_white = 2131231784;

    public static int shape_radius20_grey = 2131231785;

    public static int shape_radius20_orange = 2131231786;

    public static int shape_radius20_primary = 2131231787;

    public static int shape_radius20_primary20 = 2131231788;

    public static int shape_radius20_white = 2131231789;

    public static int shape_radius30_grey = 2131231790;

    public static int shape_radius30_login_input = 2131231791;

    public static int shape_radius30_primary = 2131231792;

    public static int shape_radius30_white = 2131231793;

    public static int shape_radius33_grey = 2131231794;

    public static int shape_radius5_blue = 2131231795;

    public static int shape_radius5_grey = 2131231796;

    public static int shape_radius5_red = 2131231797;

    public static int shape_radius5_stroke_blue = 2131231798;

    public static int shape_radius5_stroke_grey = 2131231799;

    public static int shape_radius5_stroke_red = 2131231800;

    public static int shape_radius5_stroke_yellow = 2131231801;

    public static int shape_radius5_yellow = 2131231802;

    public static int shape_radius_left = 2131231803;

    public static int shape_radius_right = 2131231804;

    public static int shape_radius_todo = 2131231805;

    public static int shape_simple_progressbar = 2131231806;

    public static int shape_solid_left_radius20_primary_padding = 2131231807;

    public static int shape_solid_oval_grey = 2131231808;

    public static int shape_solid_oval_primary = 2131231809;

    public static int shape_solid_radius10_blue10 = 2131231810;

    public static int shape_solid_radius10_blue20 = 2131231811;

    public static int shape_solid_radius10_gray10 = 2131231812;

    public static int shape_solid_radius10_gray20 = 2131231813;

    public static int shape_solid_radius10_green20 = 2131231814;

    public static int shape_solid_radius10_grey = 2131231815;

    public static int shape_solid_radius10_orange10 = 2131231816;

    public static int shape_solid_radius10_orange20 = 2131231817;

    public static int shape_solid_radius10_primary = 2131231818;

    public static int shape_solid_radius10_red20 = 2131231819;

    public static int shape_solid_radius10_yellow10 = 2131231820;

    public static int shape_solid_radius20_blue20 = 2131231821;

    public static int shape_solid_radius20_orange_padding = 2131231822;

    public static int shape_solid_radius20_primary = 2131231823;

    public static int shape_solid_radius20_primary_padding = 2131231824;

    public static int shape_solid_radius20_red_padding = 2131231825;

    public static int shape_solid_radius5_blue10 = 2131231826;

    public static int shape_solid_radius5_grey10 = 2131231827;

    public static int shape_solid_radius5_orange10 = 2131231828;

    public static int shape_solid_radius5_red10 = 2131231829;

    public static int shape_solid_right_radius10_gray = 2131231830;

    public static int shape_solid_right_radius20_red_padding = 2131231831;

    public static int shape_solid_top_right_radius10_primary = 2131231832;

    public static int shape_stroke_bottom_radius15_gold = 2131231833;

    public static int shape_stroke_bottom_radius15_gray = 2131231834;

    public static int shape_stroke_radius100_tab_icon_select = 2131231835;

    public static int shape_stroke_radius15_white = 2131231836;

    public static int shape_stroke_radius16_price_select = 2131231837;

    public static int shape_stroke_radius16_price_unselect = 2131231838;

    public static int shape_stroke_radius30_primary = 2131231839;

    public static int shape_tab_indicator = 2131231840;

    public static int shape_todo_red_uncheck = 2131231841;

    public static int shape_top_radius20_white = 2131231842;

    public static int shape_top_radius23_background = 2131231843;

    public static int shape_top_radius23_grey = 2131231844;

    public static int shape_top_radius23_white = 2131231845;

    public static int shape_top_radius30 = 2131231846;

    public static int shaw = 2131231847;

    public static int trophy = 2131231851;

    public static int widget_list_1 = 2131231854;

    public static int widget_list_2 = 2131231855;

    public static int widget_single_1 = 2131231856;

    public static int widget_single_2 = 2131231857;

    public static int widget_todo = 2131231858;

    private drawable() {
    }
  }
}
