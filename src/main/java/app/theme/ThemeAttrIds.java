/*
 * Provides lookup data purely as public static fields: int constants whose values lie between 0
 * and 73, and int arrays of large id values whose lengths run from 0 to 127. The class has no
 * methods and no instance state, so every use is a direct field read by other code. Nothing here
 * ties a constant to a particular array; a caller chooses an array and reads it at a constant, and
 * that pairing exists only at the call site. The arrays are created once, when the class is
 * initialized, and every reader then shares those same array objects.
 */
package app.theme;

/**
 * Attribute id arrays and index constants into those arrays.
 */
public final class ThemeAttrIds {
  /**
   * Each ATTR value is a compile-time constant, being static final with a literal initializer, so
   * Java copies the number into the class files of code that reads it; a changed value here
   * reaches that code only once it is recompiled too. The value is an array position, not an id:
   * ATTR_1 = 3 selects the fourth entry of whichever array the caller reads, and it fits only
   * arrays with at least four entries, so reading ARRAY_2 (one entry) or ARRAY_6 (two) at it
   * throws ArrayIndexOutOfBoundsException.
   */
  public static final int ATTR_1 = 3;
  /**
   * Values repeat across constants: 13 is also held by ATTR_69, ATTR_142, ATTR_196, ATTR_215 and
   * ATTR_242, so a number seen at run time never tells which constant, or which array, a call site
   * meant. Index 13 needs an array of 14 or more entries; ARRAY_27 has exactly 13, so its valid
   * indexes stop at 12.
   */
  public static final int ATTR_2 = 13;
  /**
   * Index 37 lies past the end of most arrays here. Only ARRAY_19 (127 entries), ARRAY_29 (42),
   * ARRAY_38 (109), ARRAY_39 (90), ARRAY_41 (111), ARRAY_66 (67) and ARRAY_132 (74) have a
   * position 37; ARRAY_101, with 36 entries, ends at index 35, so reading it here throws.
   */
  public static final int ATTR_3 = 37;
  /**
   * Zero is the first position and is valid for every array except ARRAY_4 and ARRAY_14, which are
   * empty, so reading either of those at 0 throws. Many constants share this value, among them
   * ATTR_10, ATTR_24 and ATTR_27.
   */
  public static final int ATTR_4 = 0;
  public static final int ATTR_5 = 9;
  /**
   * At 45, ARRAY_29 drops out of the arrays long enough to read: its 42 entries end at index 41.
   * Every position from 42 to 66 exists only in ARRAY_19, ARRAY_38, ARRAY_39, ARRAY_41, ARRAY_66
   * and ARRAY_132.
   */
  public static final int ATTR_6 = 45;
  public static final int ATTR_7 = 4;
  public static final int ATTR_8 = 14;
  public static final int ATTR_9 = 39;
  public static final int ATTR_10 = 0;
  /**
   * Index 1 needs at least two entries. The one-entry arrays ARRAY_2, ARRAY_3, ARRAY_25, ARRAY_46,
   * ARRAY_50, ARRAY_105, ARRAY_107, ARRAY_111, ARRAY_112, ARRAY_124, ARRAY_125, ARRAY_127,
   * ARRAY_131 and ARRAY_141 have only index 0, so this value throws on any of them.
   */
  public static final int ATTR_11 = 1;
  public static final int ATTR_12 = 10;
  public static final int ATTR_13 = 46;
  public static final int ATTR_14 = 5;
  public static final int ATTR_15 = 15;
  public static final int ATTR_16 = 40;
  public static final int ATTR_17 = 1;
  public static final int ATTR_18 = 2;
  public static final int ATTR_19 = 12;
  public static final int ATTR_20 = 47;
  public static final int ATTR_21 = 6;
  public static final int ATTR_22 = 16;
  public static final int ATTR_23 = 41;
  public static final int ATTR_24 = 0;
  /**
   * Index 2 needs three entries, so the two-entry arrays, such as ARRAY_6, ARRAY_9, ARRAY_83 and
   * ARRAY_122, cannot be read at it; their last valid index is 1.
   */
  public static final int ATTR_25 = 2;
  public static final int ATTR_26 = 3;
  public static final int ATTR_27 = 0;
  public static final int ATTR_28 = 14;
  public static final int ATTR_29 = 48;
  public static final int ATTR_30 = 7;
  public static final int ATTR_31 = 17;
  public static final int ATTR_32 = 1;
  public static final int ATTR_33 = 3;
  public static final int ATTR_34 = 4;
  public static final int ATTR_35 = 1;
  public static final int ATTR_36 = 49;
  public static final int ATTR_37 = 8;
  public static final int ATTR_38 = 18;
  public static final int ATTR_39 = 4;
  public static final int ATTR_40 = 2;
  public static final int ATTR_41 = 0;
  public static final int ATTR_42 = 50;
  public static final int ATTR_43 = 9;
  public static final int ATTR_44 = 19;
  public static final int ATTR_45 = 5;
  public static final int ATTR_46 = 3;
  public static final int ATTR_47 = 51;
  public static final int ATTR_48 = 10;
  public static final int ATTR_49 = 20;
  public static final int ATTR_50 = 0;
  public static final int ATTR_51 = 6;
  public static final int ATTR_52 = 4;
  public static final int ATTR_53 = 0;
  public static final int ATTR_54 = 52;
  public static final int ATTR_55 = 11;
  public static final int ATTR_56 = 21;
  public static final int ATTR_57 = 1;
  public static final int ATTR_58 = 7;
  public static final int ATTR_59 = 5;
  public static final int ATTR_60 = 1;
  public static final int ATTR_61 = 53;
  public static final int ATTR_62 = 12;
  public static final int ATTR_63 = 23;
  public static final int ATTR_64 = 0;
  public static final int ATTR_65 = 8;
  public static final int ATTR_66 = 6;
  public static final int ATTR_67 = 2;
  public static final int ATTR_68 = 54;
  public static final int ATTR_69 = 13;
  public static final int ATTR_70 = 0;
  public static final int ATTR_71 = 1;
  public static final int ATTR_72 = 9;
  public static final int ATTR_73 = 7;
  public static final int ATTR_74 = 3;
  public static final int ATTR_75 = 55;
  public static final int ATTR_76 = 14;
  public static final int ATTR_77 = 1;
  public static final int ATTR_78 = 2;
  public static final int ATTR_79 = 8;
  public static final int ATTR_80 = 4;
  public static final int ATTR_81 = 56;
  public static final int ATTR_82 = 15;
  public static final int ATTR_83 = 2;
  public static final int ATTR_84 = 3;
  public static final int ATTR_85 = 0;
  public static final int ATTR_86 = 9;
  public static final int ATTR_87 = 5;
  public static final int ATTR_88 = 57;
  public static final int ATTR_89 = 16;
  public static final int ATTR_90 = 3;
  public static final int ATTR_91 = 4;
  public static final int ATTR_92 = 1;
  public static final int ATTR_93 = 6;
  public static final int ATTR_94 = 58;
  public static final int ATTR_95 = 17;
  public static final int ATTR_96 = 5;
  public static final int ATTR_97 = 2;
  public static final int ATTR_98 = 7;
  public static final int ATTR_99 = 59;
  public static final int ATTR_100 = 18;
  public static final int ATTR_101 = 6;
  public static final int ATTR_102 = 3;
  public static final int ATTR_103 = 0;
  public static final int ATTR_104 = 2;
  public static final int ATTR_105 = 8;
  public static final int ATTR_106 = 60;
  public static final int ATTR_107 = 19;
  public static final int ATTR_108 = 0;
  public static final int ATTR_109 = 4;
  public static final int ATTR_110 = 1;
  public static final int ATTR_111 = 3;
  public static final int ATTR_112 = 9;
  public static final int ATTR_113 = 61;
  public static final int ATTR_114 = 20;
  public static final int ATTR_115 = 1;
  public static final int ATTR_116 = 0;
  public static final int ATTR_117 = 5;
  public static final int ATTR_118 = 2;
  public static final int ATTR_119 = 4;
  public static final int ATTR_120 = 10;
  public static final int ATTR_121 = 64;
  public static final int ATTR_122 = 21;
  public static final int ATTR_123 = 3;
  public static final int ATTR_124 = 1;
  public static final int ATTR_125 = 6;
  public static final int ATTR_126 = 3;
  public static final int ATTR_127 = 5;
  public static final int ATTR_128 = 11;
  public static final int ATTR_129 = 65;
  public static final int ATTR_130 = 22;
  public static final int ATTR_131 = 4;
  public static final int ATTR_132 = 2;
  public static final int ATTR_133 = 7;
  public static final int ATTR_134 = 4;
  public static final int ATTR_135 = 6;
  public static final int ATTR_136 = 12;
  public static final int ATTR_137 = 66;
  public static final int ATTR_138 = 23;
  public static final int ATTR_139 = 5;
  public static final int ATTR_140 = 3;
  public static final int ATTR_141 = 11;
  public static final int ATTR_142 = 13;
  /**
   * From 67 upward ARRAY_66 is too short as well, since its 67 entries end at index 66; only
   * ARRAY_19, ARRAY_38, ARRAY_39, ARRAY_41 and ARRAY_132 still have such a position.
   */
  public static final int ATTR_143 = 67;
  public static final int ATTR_144 = 24;
  public static final int ATTR_145 = 6;
  public static final int ATTR_146 = 4;
  public static final int ATTR_147 = 12;
  public static final int ATTR_148 = 0;
  public static final int ATTR_149 = 14;
  public static final int ATTR_150 = 68;
  public static final int ATTR_151 = 25;
  public static final int ATTR_152 = 7;
  public static final int ATTR_153 = 5;
  public static final int ATTR_154 = 1;
  public static final int ATTR_155 = 15;
  public static final int ATTR_156 = 69;
  public static final int ATTR_157 = 26;
  public static final int ATTR_158 = 8;
  public static final int ATTR_159 = 6;
  public static final int ATTR_160 = 0;
  public static final int ATTR_161 = 2;
  public static final int ATTR_162 = 0;
  public static final int ATTR_163 = 16;
  public static final int ATTR_164 = 70;
  public static final int ATTR_165 = 9;
  public static final int ATTR_166 = 7;
  public static final int ATTR_167 = 1;
  public static final int ATTR_168 = 3;
  public static final int ATTR_169 = 1;
  public static final int ATTR_170 = 17;
  public static final int ATTR_171 = 71;
  public static final int ATTR_172 = 1;
  public static final int ATTR_173 = 10;
  public static final int ATTR_174 = 8;
  public static final int ATTR_175 = 2;
  public static final int ATTR_176 = 4;
  public static final int ATTR_177 = 2;
  public static final int ATTR_178 = 18;
  public static final int ATTR_179 = 72;
  public static final int ATTR_180 = 2;
  public static final int ATTR_181 = 11;
  public static final int ATTR_182 = 9;
  public static final int ATTR_183 = 3;
  public static final int ATTR_184 = 5;
  public static final int ATTR_185 = 3;
  public static final int ATTR_186 = 19;
  /**
   * 73 is the largest value any constant in this class holds, so every constant lands inside an
   * array of 74 or more entries. Only ARRAY_19, ARRAY_38, ARRAY_39, ARRAY_41 and ARRAY_132 are
   * that long; any other array read at this index throws ArrayIndexOutOfBoundsException.
   */
  public static final int ATTR_187 = 73;
  public static final int ATTR_188 = 3;
  public static final int ATTR_189 = 12;
  public static final int ATTR_190 = 10;
  public static final int ATTR_191 = 4;
  public static final int ATTR_192 = 6;
  public static final int ATTR_193 = 4;
  public static final int ATTR_194 = 20;
  public static final int ATTR_195 = 4;
  public static final int ATTR_196 = 13;
  public static final int ATTR_197 = 0;
  public static final int ATTR_198 = 11;
  public static final int ATTR_199 = 6;
  public static final int ATTR_200 = 7;
  public static final int ATTR_201 = 5;
  public static final int ATTR_202 = 21;
  public static final int ATTR_203 = 0;
  public static final int ATTR_204 = 5;
  public static final int ATTR_205 = 14;
  public static final int ATTR_206 = 1;
  public static final int ATTR_207 = 12;
  public static final int ATTR_208 = 7;
  public static final int ATTR_209 = 8;
  public static final int ATTR_210 = 6;
  public static final int ATTR_211 = 22;
  public static final int ATTR_212 = 1;
  public static final int ATTR_213 = 6;
  public static final int ATTR_214 = 15;
  public static final int ATTR_215 = 13;
  public static final int ATTR_216 = 8;
  public static final int ATTR_217 = 9;
  public static final int ATTR_218 = 7;
  public static final int ATTR_219 = 23;
  public static final int ATTR_220 = 2;
  public static final int ATTR_221 = 7;
  public static final int ATTR_222 = 16;
  public static final int ATTR_223 = 14;
  public static final int ATTR_224 = 9;
  public static final int ATTR_225 = 10;
  public static final int ATTR_226 = 8;
  public static final int ATTR_227 = 24;
  public static final int ATTR_228 = 8;
  public static final int ATTR_229 = 17;
  public static final int ATTR_230 = 0;
  public static final int ATTR_231 = 15;
  public static final int ATTR_232 = 10;
  public static final int ATTR_233 = 11;
  public static final int ATTR_234 = 9;
  public static final int ATTR_235 = 25;
  public static final int ATTR_236 = 18;
  public static final int ATTR_237 = 16;
  public static final int ATTR_238 = 12;
  public static final int ATTR_239 = 26;
  public static final int ATTR_240 = 19;
  public static final int ATTR_241 = 19;
  public static final int ATTR_242 = 13;
  public static final int ATTR_243 = 27;
  public static final int ATTR_244 = 0;
  public static final int ATTR_245 = 20;
  public static final int ATTR_246 = 20;
  public static final int ATTR_247 = 14;
  public static final int ATTR_248 = 28;
  public static final int ATTR_249 = 1;
  public static final int ATTR_250 = 21;
  public static final int ATTR_251 = 21;
  public static final int ATTR_252 = 0;
  public static final int ATTR_253 = 15;
  public static final int ATTR_254 = 29;
  public static final int ATTR_255 = 2;
  public static final int ATTR_256 = 22;
  public static final int ATTR_257 = 0;
  public static final int ATTR_258 = 1;
  /**
   * Index 30 fits arrays of 31 or more entries: the seven named at ATTR_3 plus ARRAY_101 with 36.
   * ARRAY_134 has exactly 30 entries, so 30 is one past its last index and reading it there
   * throws.
   */
  public static final int ATTR_259 = 30;
  public static final int ATTR_260 = 23;
  public static final int ATTR_261 = 1;
  public static final int ATTR_262 = 0;
  public static final int ATTR_263 = 31;
  public static final int ATTR_264 = 0;
  public static final int ATTR_265 = 0;
  public static final int ATTR_266 = 24;
  public static final int ATTR_267 = 2;
  public static final int ATTR_268 = 1;
  public static final int ATTR_269 = 0;
  public static final int ATTR_270 = 32;
  public static final int ATTR_271 = 1;
  public static final int ATTR_272 = 1;
  public static final int ATTR_273 = 25;
  public static final int ATTR_274 = 2;
  public static final int ATTR_275 = 1;
  public static final int ATTR_276 = 33;
  public static final int ATTR_277 = 2;
  public static final int ATTR_278 = 2;
  public static final int ATTR_279 = 26;
  public static final int ATTR_280 = 3;
  public static final int ATTR_281 = 34;
  public static final int ATTR_282 = 3;
  public static final int ATTR_283 = 27;
  public static final int ATTR_284 = 35;
  public static final int ATTR_285 = 4;
  public static final int ATTR_286 = 28;
  public static final int ATTR_287 = 1;
  public static final int ATTR_288 = 0;
  public static final int ATTR_289 = 0;
  public static final int ATTR_290 = 36;
  public static final int ATTR_291 = 5;
  public static final int ATTR_292 = 29;
  public static final int ATTR_293 = 2;
  public static final int ATTR_294 = 1;
  public static final int ATTR_295 = 1;
  public static final int ATTR_296 = 37;
  public static final int ATTR_297 = 6;
  public static final int ATTR_298 = 30;
  public static final int ATTR_299 = 3;
  public static final int ATTR_300 = 2;
  public static final int ATTR_301 = 0;
  public static final int ATTR_302 = 2;
  public static final int ATTR_303 = 38;
  public static final int ATTR_304 = 7;
  public static final int ATTR_305 = 31;
  public static final int ATTR_306 = 4;
  public static final int ATTR_307 = 3;
  public static final int ATTR_308 = 39;
  public static final int ATTR_309 = 8;
  public static final int ATTR_310 = 32;
  public static final int ATTR_311 = 5;
  public static final int ATTR_312 = 0;
  public static final int ATTR_313 = 4;
  public static final int ATTR_314 = 40;
  public static final int ATTR_315 = 9;
  public static final int ATTR_316 = 33;
  public static final int ATTR_317 = 7;
  public static final int ATTR_318 = 1;
  public static final int ATTR_319 = 5;
  public static final int ATTR_320 = 41;
  public static final int ATTR_321 = 0;
  public static final int ATTR_322 = 10;
  public static final int ATTR_323 = 34;
  public static final int ATTR_324 = 8;
  public static final int ATTR_325 = 2;
  public static final int ATTR_326 = 6;
  public static final int ATTR_327 = 42;
  public static final int ATTR_328 = 1;
  public static final int ATTR_329 = 11;
  public static final int ATTR_330 = 35;
  public static final int ATTR_331 = 9;
  public static final int ATTR_332 = 7;
  public static final int ATTR_333 = 43;
  public static final int ATTR_334 = 2;
  public static final int ATTR_335 = 12;
  public static final int ATTR_336 = 36;
  public static final int ATTR_337 = 10;
  public static final int ATTR_338 = 0;
  public static final int ATTR_339 = 8;
  /**
   * Each constant has its own literal initializer and none refers to another, so their order in
   * this block has no effect at run time; a constant can be added or moved without changing any
   * other constant's value.
   */
  public static final int ATTR_340 = 44;
  /**
   * final fixes only the reference: the 29 elements can still be overwritten through ARRAY_1[i] =
   * v, and such a write is seen by every reader because all of them share this one object.
   * Elements keep the order they are written in, so an entry's index is its place in the list
   * counted from zero: the thirteenth entry, 2130903460, is at index 12, and valid indexes run 0
   * to 28.
   */
  public static final int[] ARRAY_1 = new int[] {
    2130903113,
    2130903120,
    2130903121,
    2130903354,
    2130903355,
    2130903356,
    2130903357,
    2130903358,
    2130903359,
    2130903400,
    2130903422,
    2130903423,
    2130903460,
    2130903582,
    2130903590,
    2130903596,
    2130903597,
    2130903601,
    2130903614,
    2130903636,
    2130903762,
    2130903886,
    2130903942,
    2130903950,
    2130903951,
    2130904066,
    2130904070,
    2130904190,
    2130904204,
  };
  /**
   * One entry. Its value, 16842931, is also the first entry of ARRAY_43, ARRAY_68 and ARRAY_101,
   * but each array initializer creates its own object, so these arrays share values, not storage,
   * and a write to one is not seen in the others.
   */
  public static final int[] ARRAY_2 = new int[] {
    16842931,
  };
  /**
   * Holds 16843071 alone. ARRAY_27 starts with the same value, ARRAY_38 and ARRAY_41 hold it at
   * index 11, and ARRAY_39 at index 9, so a single index does not find the same value across
   * arrays.
   */
  public static final int[] ARRAY_3 = new int[] {
    16843071,
  };
  /**
   * Empty: length is 0, a loop over it runs zero times, and any indexed read throws
   * ArrayIndexOutOfBoundsException, including a read at 0 with one of the many constants that hold
   * 0. ARRAY_14 is a separate empty array, so ARRAY_4 == ARRAY_14 is false even though
   * java.util.Arrays.equals reports the two equal.
   */
  public static final int[] ARRAY_4 = new int[] {
  };
  public static final int[] ARRAY_5 = new int[] {
    2130903113,
    2130903120,
    2130903255,
    2130903582,
    2130904070,
    2130904204,
  };
  public static final int[] ARRAY_6 = new int[] {
    2130903489,
    2130903620,
  };
  public static final int[] ARRAY_7 = new int[] {
    16842994,
    2130903185,
    2130903188,
    2130903751,
    2130903752,
    2130903881,
    2130904010,
    2130904018,
  };
  /**
   * Same six values, in the same order, as ARRAY_123, yet they are two objects. An edit to one
   * list leaves the other as it was, so the two stay alike only while both are changed together.
   */
  public static final int[] ARRAY_8 = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533,
  };
  /**
   * 16843161 sits at index 1 here, at index 0 in ARRAY_10, and alone in ARRAY_124; a value shared
   * between arrays does not bring a shared position with it.
   */
  public static final int[] ARRAY_9 = new int[] {
    16842960,
    16843161,
  };
  public static final int[] ARRAY_10 = new int[] {
    16843161,
    16843849,
    16843850,
    16843851,
  };
  public static final int[] ARRAY_11 = new int[] {
    16842964,
    16843919,
    16844096,
    2130903460,
    2130903490,
    2130903740,
    2130903741,
    2130903742,
    2130904056,
  };
  public static final int[] ARRAY_12 = new int[] {
    2130904047,
    2130904048,
    2130904052,
    2130904053,
  };
  public static final int[] ARRAY_13 = new int[] {
    2130903737,
    2130903738,
    2130903739,
  };
  /**
   * With length 0, ARRAY_14.length - 1 is -1, so code that takes the last index of an array must
   * test for emptiness first or this array makes it throw.
   */
  public static final int[] ARRAY_14 = new int[] {
  };
  public static final int[] ARRAY_15 = new int[] {
    16843033,
    2130904035,
    2130904187,
    2130904188,
  };
  public static final int[] ARRAY_16 = new int[] {
    16843074,
    2130904181,
    2130904182,
    2130904183,
  };
  public static final int[] ARRAY_17 = new int[] {
    16842804,
    16843117,
    16843118,
    16843119,
    16843120,
    16843666,
    16843667,
  };
  public static final int[] ARRAY_18 = new int[] {
    16842804,
    2130903106,
    2130903107,
    2130903108,
    2130903109,
    2130903110,
    2130903435,
    2130903436,
    2130903437,
    2130903438,
    2130903440,
    2130903441,
    2130903442,
    2130903443,
    2130903464,
    2130903524,
    2130903560,
    2130903569,
    2130903664,
    2130903744,
    2130904113,
    2130904162,
  };
  /**
   * The largest array: 127 entries, indexes 0 to 126, so each constant in this class (at most 73)
   * falls inside it. Its values rise with gaps; for example 2130903053 is followed by 2130903055.
   * Because of these gaps, an entry's index cannot be worked out from its value by subtraction and
   * comes only from its place in this list.
   */
  public static final int[] ARRAY_19 = new int[] {
    16842839,
    16842926,
    2130903041,
    2130903042,
    2130903043,
    2130903044,
    2130903045,
    2130903046,
    2130903047,
    2130903048,
    2130903049,
    2130903050,
    2130903051,
    2130903052,
    2130903053,
    2130903055,
    2130903056,
    2130903057,
    2130903058,
    2130903059,
    2130903060,
    2130903061,
    2130903062,
    2130903063,
    2130903064,
    2130903065,
    2130903066,
    2130903067,
    2130903068,
    2130903069,
    2130903070,
    2130903071,
    2130903072,
    2130903073,
    2130903079,
    2130903082,
    2130903083,
    2130903084,
    2130903085,
    2130903104,
    2130903158,
    2130903177,
    2130903178,
    2130903179,
    2130903180,
    2130903181,
    2130903190,
    2130903191,
    2130903207,
    2130903218,
    2130903268,
    2130903271,
    2130903272,
    2130903274,
    2130903275,
    2130903276,
    2130903280,
    2130903308,
    2130903310,
    2130903338,
    2130903369,
    2130903419,
    2130903420,
    2130903421,
    2130903425,
    2130903430,
    2130903448,
    2130903449,
    2130903452,
    2130903453,
    2130903454,
    2130903596,
    2130903612,
    2130903747,
    2130903748,
    2130903749,
    2130903750,
    2130903753,
    2130903754,
    2130903755,
    2130903756,
    2130903757,
    2130903758,
    2130903759,
    2130903760,
    2130903761,
    2130903914,
    2130903915,
    2130903916,
    2130903941,
    2130903943,
    2130903955,
    2130903957,
    2130903958,
    2130903959,
    2130903982,
    2130903985,
    2130903986,
    2130903987,
    2130904028,
    2130904029,
    2130904077,
    2130904136,
    2130904138,
    2130904139,
    2130904140,
    2130904142,
    2130904143,
    2130904144,
    2130904145,
    2130904151,
    2130904152,
    2130904207,
    2130904208,
    2130904210,
    2130904211,
    2130904247,
    2130904256,
    2130904257,
    2130904258,
    2130904259,
    2130904260,
    2130904261,
    2130904262,
    2130904263,
    2130904264,
    2130904265,
  };
  public static final int[] ARRAY_20 = new int[] {
    2130903103,
    2130903114,
    2130903124,
    2130903125,
    2130903126,
    2130903127,
    2130903128,
    2130903130,
    2130903131,
    2130903132,
    2130903133,
    2130903134,
    2130903135,
    2130903136,
    2130903137,
    2130903138,
    2130903139,
    2130903140,
    2130903598,
    2130903599,
    2130903663,
    2130903820,
    2130903824,
    2130903893,
    2130903895,
    2130904245,
    2130904246,
  };
  public static final int[] ARRAY_21 = new int[] {
    16843065,
    2130903587,
    2130903615,
    2130903833,
    2130904003,
    2130904005,
    2130904219,
    2130904222,
    2130904227,
  };
  public static final int[] ARRAY_22 = new int[] {
    2130903081,
    2130903122,
    2130903460,
    2130903508,
    2130903509,
    2130903510,
    2130903511,
    2130903512,
    2130903513,
    2130903514,
    2130903591,
    2130903829,
    2130903885,
    2130903906,
    2130903908,
    2130903909,
    2130903965,
  };
  public static final int[] ARRAY_23 = new int[] {
    16843072,
    2130903346,
    2130903630,
    2130903990,
    2130903998,
  };
  public static final int[] ARRAY_24 = new int[] {
    16843039,
    16843040,
    16843840,
    2130903122,
    2130903147,
    2130903148,
    2130903149,
    2130903150,
    2130903151,
    2130903153,
    2130903154,
    2130903155,
    2130903156,
    2130903576,
    2130903767,
    2130903768,
    2130903769,
    2130903906,
    2130903908,
    2130903909,
    2130903913,
    2130903990,
    2130903998,
    2130904002,
  };
  public static final int[] ARRAY_25 = new int[] {
    2130903087,
  };
  public static final int[] ARRAY_26 = new int[] {
    2130903954,
    2130904001,
  };
  /**
   * 13 entries. Its values 2130903360, 2130903361, 2130903363, 2130903364 and 2130903366 also
   * appear in ARRAY_116, which also holds 2130903362 and 2130903365 among them, so the same value
   * has another index there: 2130903363 is index 10 here and index 3 in ARRAY_116.
   */
  public static final int[] ARRAY_27 = new int[] {
    16843071,
    16843072,
    2130903194,
    2130903195,
    2130903196,
    2130903198,
    2130903199,
    2130903200,
    2130903360,
    2130903361,
    2130903363,
    2130903364,
    2130903366,
  };
  public static final int[] ARRAY_28 = new int[] {
    16843016,
    2130903204,
    2130903205,
    2130903206,
  };
  /**
   * 42 entries, indexes 0 to 41. It is the shortest array that still has a position 37, the value
   * of ATTR_3, and it has none at 45, the value of ATTR_6.
   */
  public static final int[] ARRAY_29 = new int[] {
    16842804,
    16842901,
    16842904,
    16842923,
    16843039,
    16843087,
    16843237,
    2130903210,
    2130903211,
    2130903215,
    2130903216,
    2130903219,
    2130903220,
    2130903221,
    2130903223,
    2130903224,
    2130903225,
    2130903226,
    2130903227,
    2130903228,
    2130903229,
    2130903234,
    2130903235,
    2130903236,
    2130903238,
    2130903248,
    2130903249,
    2130903250,
    2130903251,
    2130903252,
    2130903253,
    2130903254,
    2130903476,
    2130903588,
    2130903602,
    2130903606,
    2130903968,
    2130903990,
    2130903998,
    2130904007,
    2130904153,
    2130904163,
  };
  public static final int[] ARRAY_30 = new int[] {
    2130903209,
    2130903230,
    2130903231,
    2130903232,
    2130903988,
    2130904019,
    2130904020,
  };
  public static final int[] ARRAY_31 = new int[] {
    2130903616,
    2130903618,
    2130903619,
  };
  public static final int[] ARRAY_32 = new int[] {
    2130903244,
    2130903247,
  };
  public static final int[] ARRAY_33 = new int[] {
    2130903245,
    2130903798,
    2130903989,
  };
  public static final int[] ARRAY_34 = new int[] {
    2130903259,
    2130903260,
    2130903261,
    2130903367,
    2130903492,
    2130903493,
    2130903494,
    2130903495,
    2130903496,
    2130903497,
    2130903498,
    2130903499,
    2130903507,
    2130903571,
    2130903823,
    2130903976,
    2130903978,
    2130904057,
    2130904190,
    2130904192,
    2130904193,
    2130904200,
    2130904203,
    2130904206,
  };
  public static final int[] ARRAY_35 = new int[] {
    2130903674,
    2130903675,
  };
  public static final int[] ARRAY_36 = new int[] {
    16843173,
    16843551,
    16844359,
    2130903088,
    2130903659,
  };
  public static final int[] ARRAY_37 = new int[] {
    16843015,
    2130903182,
    2130903192,
    2130903193,
  };
  /**
   * 109 entries. ARRAY_41 repeats most of this list but inserts 16843189 and 16843190 after
   * 16843072, and 2130903417 after 2130903350, so from index 13 onward the same value sits two or
   * three places later there; 16843551, for instance, is index 13 here and index 15 in ARRAY_41.
   */
  public static final int[] ARRAY_38 = new int[] {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130903094,
    2130903142,
    2130903143,
    2130903144,
    2130903203,
    2130903350,
    2130903434,
    2130903540,
    2130903541,
    2130903542,
    2130903543,
    2130903544,
    2130903545,
    2130903546,
    2130903547,
    2130903548,
    2130903549,
    2130903550,
    2130903551,
    2130903552,
    2130903554,
    2130903555,
    2130903556,
    2130903557,
    2130903558,
    2130903679,
    2130903680,
    2130903681,
    2130903682,
    2130903683,
    2130903684,
    2130903685,
    2130903686,
    2130903687,
    2130903688,
    2130903689,
    2130903690,
    2130903691,
    2130903692,
    2130903693,
    2130903694,
    2130903695,
    2130903696,
    2130903697,
    2130903698,
    2130903699,
    2130903700,
    2130903701,
    2130903702,
    2130903703,
    2130903704,
    2130903705,
    2130903706,
    2130903707,
    2130903708,
    2130903709,
    2130903710,
    2130903711,
    2130903712,
    2130903713,
    2130903714,
    2130903715,
    2130903716,
    2130903717,
    2130903718,
    2130903719,
    2130903720,
    2130903722,
    2130903723,
    2130903724,
    2130903725,
    2130903726,
    2130903727,
    2130903728,
    2130903729,
    2130903875,
    2130903876,
    2130903922,
    2130903929,
    2130904231,
    2130904233,
    2130904248,
  };
  /**
   * 90 entries. It shares many values with ARRAY_38 and ARRAY_41 but starts with a different run
   * of small values, so shared entries fall at other indexes: 2130903540 is index 20 here, index
   * 34 in ARRAY_38 and index 37 in ARRAY_41.
   */
  public static final int[] ARRAY_39 = new int[] {
    16842948,
    16842965,
    16842966,
    16842967,
    16842968,
    16842969,
    16842972,
    16843039,
    16843040,
    16843071,
    16843072,
    16843699,
    16843700,
    16843840,
    2130903142,
    2130903143,
    2130903144,
    2130903203,
    2130903347,
    2130903350,
    2130903540,
    2130903541,
    2130903542,
    2130903543,
    2130903544,
    2130903545,
    2130903546,
    2130903547,
    2130903548,
    2130903549,
    2130903550,
    2130903551,
    2130903552,
    2130903554,
    2130903555,
    2130903556,
    2130903557,
    2130903558,
    2130903668,
    2130903679,
    2130903680,
    2130903681,
    2130903682,
    2130903683,
    2130903684,
    2130903685,
    2130903686,
    2130903687,
    2130903688,
    2130903689,
    2130903690,
    2130903691,
    2130903692,
    2130903693,
    2130903694,
    2130903695,
    2130903696,
    2130903697,
    2130903698,
    2130903699,
    2130903700,
    2130903701,
    2130903702,
    2130903703,
    2130903704,
    2130903705,
    2130903706,
    2130903707,
    2130903708,
    2130903709,
    2130903710,
    2130903711,
    2130903712,
    2130903713,
    2130903714,
    2130903715,
    2130903716,
    2130903717,
    2130903718,
    2130903719,
    2130903720,
    2130903722,
    2130903723,
    2130903724,
    2130903725,
    2130903726,
    2130903727,
    2130903728,
    2130903729,
    2130903733,
  };
  public static final int[] ARRAY_40 = new int[] {
    2130903352,
    2130903934,
  };
  /**
   * 111 entries, second only to ARRAY_19 in length. Its last entry, index 110, is 2130904233;
   * ARRAY_38 holds that value at index 107, one before that array's own last entry, 2130904248,
   * which does not appear here.
   */
  public static final int[] ARRAY_41 = new int[] {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843189,
    16843190,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130903094,
    2130903142,
    2130903143,
    2130903144,
    2130903203,
    2130903350,
    2130903417,
    2130903434,
    2130903540,
    2130903541,
    2130903542,
    2130903543,
    2130903544,
    2130903545,
    2130903546,
    2130903547,
    2130903548,
    2130903549,
    2130903550,
    2130903551,
    2130903552,
    2130903554,
    2130903555,
    2130903556,
    2130903557,
    2130903558,
    2130903679,
    2130903680,
    2130903681,
    2130903682,
    2130903683,
    2130903684,
    2130903685,
    2130903686,
    2130903687,
    2130903688,
    2130903689,
    2130903690,
    2130903691,
    2130903692,
    2130903693,
    2130903694,
    2130903695,
    2130903696,
    2130903697,
    2130903698,
    2130903699,
    2130903700,
    2130903701,
    2130903702,
    2130903703,
    2130903704,
    2130903705,
    2130903706,
    2130903707,
    2130903708,
    2130903709,
    2130903710,
    2130903711,
    2130903712,
    2130903713,
    2130903714,
    2130903715,
    2130903716,
    2130903717,
    2130903718,
    2130903719,
    2130903720,
    2130903722,
    2130903723,
    2130903724,
    2130903725,
    2130903726,
    2130903727,
    2130903728,
    2130903729,
    2130903875,
    2130903876,
    2130903922,
    2130903929,
    2130904231,
    2130904233,
  };
  public static final int[] ARRAY_42 = new int[] {
    2130903658,
    2130904055,
  };
  public static final int[] ARRAY_43 = new int[] {
    16842931,
    2130903671,
    2130903672,
    2130903673,
    2130903721,
    2130903731,
    2130903732,
  };
  public static final int[] ARRAY_44 = new int[] {
    2130903102,
    2130903394,
    2130903395,
    2130903396,
    2130903397,
    2130903398,
    2130903399,
    2130903401,
    2130903402,
  };
  public static final int[] ARRAY_45 = new int[] {
    2130903100,
    2130903101,
    2130903141,
    2130903267,
    2130903439,
    2130903575,
    2130904027,
    2130904165,
  };
  /**
   * Holds 2130903460 alone. That value recurs in other arrays at various positions, for example
   * index 12 of ARRAY_1, index 3 of ARRAY_11 and index 2 of ARRAY_22.
   */
  public static final int[] ARRAY_46 = new int[] {
    2130903460,
  };
  public static final int[] ARRAY_47 = new int[] {
    2130903258,
    2130903460,
    2130903500,
    2130903501,
    2130903588,
    2130904007,
    2130904011,
  };
  public static final int[] ARRAY_48 = new int[] {
    2130903145,
    2130903146,
  };
  public static final int[] ARRAY_49 = new int[] {
    16842766,
    2130903122,
    2130903123,
    2130903157,
    2130903460,
    2130903476,
    2130903515,
    2130903516,
    2130903588,
    2130903600,
    2130903822,
    2130903948,
    2130903968,
    2130903990,
    2130903998,
    2130904007,
    2130904240,
  };
  /**
   * One entry, equal to index 0 of ARRAY_48; ARRAY_48 adds 2130903146 at index 1, so only index 0
   * reads the same in both.
   */
  public static final int[] ARRAY_50 = new int[] {
    2130903145,
  };
  public static final int[] ARRAY_51 = new int[] {
    2130903647,
    2130903745,
  };
  public static final int[] ARRAY_52 = new int[] {
    2130903561,
    2130903562,
    2130903563,
    2130903564,
    2130903565,
    2130903566,
    2130903567,
  };
  public static final int[] ARRAY_53 = new int[] {
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130903559,
    2130903568,
    2130903569,
    2130903570,
    2130904238,
  };
  public static final int[] ARRAY_54 = new int[] {
    16843017,
    16843264,
    2130903573,
  };
  public static final int[] ARRAY_55 = new int[] {
    16842755,
    16842960,
    16842961,
  };
  /**
   * ARRAY_55 without its middle entry, so index 0 matches in both but index 1 reads 16842961 here
   * and 16842960 in ARRAY_55.
   */
  public static final int[] ARRAY_56 = new int[] {
    16842755,
    16842961,
  };
  public static final int[] ARRAY_57 = new int[] {
    16843165,
    16843166,
    16843169,
    16843170,
    16843171,
    16843172,
    16843265,
    16843275,
    16844048,
    16844049,
    16844050,
    16844051,
  };
  public static final int[] ARRAY_58 = new int[] {
    16843173,
    16844052,
  };
  public static final int[] ARRAY_59 = new int[] {
    2130903090,
    2130903176,
    2130903368,
    2130903389,
    2130903904,
    2130903969,
    2130903970,
    2130903974,
    2130904250,
  };
  public static final int[] ARRAY_60 = new int[] {
    2130903767,
    2130903768,
    2130903769,
    2130903906,
    2130903908,
    2130903909,
    2130903911,
    2130903913,
  };
  /**
   * 18 entries. It holds the whole run 16843551 to 16843560, whereas ARRAY_62 and ARRAY_64 leave
   * out 16843552 and 16843553, so 16843770 is index 10 here and index 8 in those two.
   */
  public static final int[] ARRAY_61 = new int[] {
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130903393,
    2130903574,
    2130903875,
    2130903877,
    2130904231,
    2130904233,
  };
  public static final int[] ARRAY_62 = new int[] {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130903393,
    2130903574,
    2130903875,
    2130903877,
    2130904231,
    2130904233,
    2130904252,
    2130904253,
    2130904254,
    2130904255,
  };
  public static final int[] ARRAY_63 = new int[] {
    2130903393,
    2130903434,
    2130903574,
    2130903656,
    2130903877,
    2130903922,
    2130903924,
    2130903925,
    2130903926,
    2130903927,
    2130904021,
    2130904231,
  };
  /**
   * Same length (20) and the same first 16 entries as ARRAY_62, but the tails differ: index 16
   * holds 2130904251 here and 2130904252 in ARRAY_62, and the last entry, index 19, is 2130904254
   * here against 2130904255 there.
   */
  public static final int[] ARRAY_64 = new int[] {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130903393,
    2130903574,
    2130903875,
    2130903877,
    2130904231,
    2130904233,
    2130904251,
    2130904252,
    2130904253,
    2130904254,
  };
  public static final int[] ARRAY_65 = new int[] {
    2130903574,
    2130903877,
    2130903878,
    2130903879,
    2130903896,
    2130903898,
    2130903899,
    2130904235,
    2130904236,
    2130904237,
  };
  /**
   * 67 entries, indexes 0 to 66, so every constant value up to 66 fits it. Within its run from
   * 2130903679 onward it leaves out 2130903710, which ARRAY_38, ARRAY_39 and ARRAY_41 include, so
   * values after that point shift by one relative to the same run in those arrays.
   */
  public static final int[] ARRAY_66 = new int[] {
    16842948,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843701,
    16843702,
    2130903142,
    2130903143,
    2130903144,
    2130903203,
    2130903350,
    2130903679,
    2130903680,
    2130903681,
    2130903682,
    2130903683,
    2130903684,
    2130903685,
    2130903686,
    2130903687,
    2130903688,
    2130903689,
    2130903690,
    2130903691,
    2130903692,
    2130903693,
    2130903694,
    2130903695,
    2130903696,
    2130903697,
    2130903698,
    2130903699,
    2130903700,
    2130903701,
    2130903702,
    2130903703,
    2130903704,
    2130903705,
    2130903706,
    2130903707,
    2130903708,
    2130903709,
    2130903711,
    2130903712,
    2130903713,
    2130903714,
    2130903715,
    2130903716,
    2130903717,
    2130903718,
    2130903719,
    2130903720,
    2130903722,
    2130903723,
    2130903724,
    2130903725,
    2130903726,
    2130903727,
    2130903728,
    2130903729,
    2130903821,
    2130903826,
    2130903832,
    2130903836,
  };
  public static final int[] ARRAY_67 = new int[] {
    16842927,
    16842948,
    16843046,
    16843047,
    16843048,
    2130903423,
    2130903428,
    2130903827,
    2130904006,
  };
  public static final int[] ARRAY_68 = new int[] {
    16842931,
    16842996,
    16842997,
    16843137,
  };
  public static final int[] ARRAY_69 = new int[] {
    2130903613,
    2130903617,
  };
  public static final int[] ARRAY_70 = new int[] {
    16843436,
    16843437,
  };
  public static final int[] ARRAY_71 = new int[] {
    2130903115,
    2130903116,
    2130903117,
    2130903118,
    2130903122,
  };
  /**
   * Six consecutive values, 2130903770 to 2130903775, so index i holds 2130903770 + i. ARRAY_92
   * (2130903837 to 2130903842) and ARRAY_52 (2130903561 to 2130903567) follow the same rule from
   * their own first value; inserting a value out of sequence would end that relation for every
   * later index.
   */
  public static final int[] ARRAY_72 = new int[] {
    2130903770,
    2130903771,
    2130903772,
    2130903773,
    2130903774,
    2130903775,
  };
  public static final int[] ARRAY_73 = new int[] {
    16843296,
    16843916,
    2130903447,
    2130904014,
    2130904015,
    2130904016,
    2130904017,
  };
  public static final int[] ARRAY_74 = new int[] {
    16842964,
    16843191,
    16843192,
    16843193,
    16843194,
    16843237,
    2130903122,
    2130903123,
    2130903377,
    2130903460,
    2130903601,
    2130903603,
    2130903604,
    2130903605,
    2130903607,
    2130903608,
    2130903968,
    2130903990,
    2130903998,
    2130904058,
    2130904059,
    2130904205,
  };
  public static final int[] ARRAY_75 = new int[] {
    16842766,
    2130903208,
    2130903988,
    2130904020,
  };
  public static final int[] ARRAY_76 = new int[] {
    16843277,
    2130903122,
    2130903405,
    2130903406,
    2130903407,
    2130903408,
    2130903891,
    2130903956,
    2130904266,
    2130904267,
    2130904268,
  };
  public static final int[] ARRAY_77 = new int[] {
    16843191,
    16843192,
    16843193,
    16843194,
    2130903628,
    2130903640,
    2130903641,
    2130903648,
    2130903649,
    2130903654,
  };
  public static final int[] ARRAY_78 = new int[] {
    16843237,
    2130903197,
    2130903210,
    2130903212,
    2130903213,
    2130903214,
    2130903215,
    2130903968,
    2130903990,
    2130903998,
    2130904049,
    2130904058,
    2130904059,
  };
  public static final int[] ARRAY_79 = new int[] {
    16843015,
    2130903182,
    2130903184,
    2130903186,
    2130903187,
    2130903192,
    2130903202,
    2130903217,
    2130903478,
    2130903485,
    2130904243,
  };
  public static final int[] ARRAY_80 = new int[] {
    2130904050,
    2130904051,
  };
  public static final int[] ARRAY_81 = new int[] {
    2130903424,
    2130903426,
    2130903427,
    2130903429,
    2130903665,
  };
  public static final int[] ARRAY_82 = new int[] {
    2130903192,
    2130904243,
  };
  /**
   * The pair 2130903990, 2130903998 also appears next to each other, in this order, in longer
   * arrays such as ARRAY_24, ARRAY_29, ARRAY_49, ARRAY_116 and ARRAY_132, but at other indexes; in
   * ARRAY_116, for example, they are indexes 7 and 8.
   */
  public static final int[] ARRAY_83 = new int[] {
    2130903990,
    2130903998,
  };
  public static final int[] ARRAY_84 = new int[] {
    2130904168,
    2130904169,
    2130904170,
    2130904171,
    2130904223,
    2130904224,
    2130904225,
  };
  public static final int[] ARRAY_85 = new int[] {
    16843958,
    16844159,
    2130903744,
  };
  /**
   * Differs from ARRAY_85 only at index 0, 16842804 here against 16843958 there; indexes 1 and 2
   * hold the same values in both.
   */
  public static final int[] ARRAY_86 = new int[] {
    16842804,
    16844159,
    2130903744,
  };
  public static final int[] ARRAY_87 = new int[] {
    2130903122,
    2130903246,
    2130903657,
  };
  public static final int[] ARRAY_88 = new int[] {
    2130903763,
    2130903765,
    2130903885,
    2130904067,
    2130904191,
  };
  public static final int[] ARRAY_89 = new int[] {
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232,
  };
  public static final int[] ARRAY_90 = new int[] {
    16842754,
    16842766,
    16842960,
    16843014,
    16843156,
    16843230,
    16843231,
    16843233,
    16843234,
    16843235,
    16843236,
    16843237,
    16843375,
    2130903054,
    2130903074,
    2130903076,
    2130903089,
    2130903353,
    2130903607,
    2130903608,
    2130903894,
    2130904004,
    2130904213,
  };
  public static final int[] ARRAY_91 = new int[] {
    16842926,
    16843052,
    16843053,
    16843054,
    16843055,
    16843056,
    16843057,
    2130903947,
    2130904060,
  };
  public static final int[] ARRAY_92 = new int[] {
    2130903837,
    2130903838,
    2130903839,
    2130903840,
    2130903841,
    2130903842,
  };
  public static final int[] ARRAY_93 = new int[] {
    2130903094,
    2130903434,
    2130903874,
    2130903876,
    2130903922,
    2130904231,
  };
  public static final int[] ARRAY_94 = new int[] {
    2130903897,
    2130903900,
  };
  public static final int[] ARRAY_95 = new int[] {
    2130903097,
    2130903390,
    2130903668,
    2130903843,
    2130903875,
    2130904008,
  };
  public static final int[] ARRAY_96 = new int[] {
    2130903409,
    2130903669,
  };
  public static final int[] ARRAY_97 = new int[] {
    2130904110,
    2130904111,
    2130904112,
  };
  public static final int[] ARRAY_98 = new int[] {
    16843093,
    16843097,
    16843173,
    2130903766,
    2130903990,
  };
  public static final int[] ARRAY_99 = new int[] {
    2130903077,
    2130903122,
    2130903460,
    2130903626,
    2130903627,
    2130903632,
    2130903633,
    2130903637,
    2130903638,
    2130903639,
    2130903651,
    2130903652,
    2130903653,
    2130903654,
    2130903662,
    2130903828,
  };
  public static final int[] ARRAY_100 = new int[] {
    2130903581,
    2130903635,
    2130903830,
    2130903906,
    2130903911,
    2130903913,
    2130903990,
    2130903998,
  };
  public static final int[] ARRAY_101 = new int[] {
    16842931,
    16842964,
    16842973,
    16843039,
    2130903160,
    2130903426,
    2130903427,
    2130903445,
    2130903460,
    2130903581,
    2130903627,
    2130903629,
    2130903631,
    2130903632,
    2130903633,
    2130903634,
    2130903639,
    2130903640,
    2130903641,
    2130903642,
    2130903643,
    2130903644,
    2130903645,
    2130903646,
    2130903650,
    2130903652,
    2130903654,
    2130903655,
    2130903828,
    2130903990,
    2130903998,
    2130904061,
    2130904062,
    2130904063,
    2130904064,
    2130904214,
  };
  public static final int[] ARRAY_102 = new int[] {
    2130903243,
    2130904108,
  };
  public static final int[] ARRAY_103 = new int[] {
    2130903431,
    2130903432,
    2130903433,
    2130903743,
    2130903817,
    2130903825,
    2130903880,
    2130903889,
    2130903901,
    2130904215,
    2130904216,
    2130904217,
  };
  public static final int[] ARRAY_104 = new int[] {
    16843126,
    16843465,
    2130903903,
  };
  public static final int[] ARRAY_105 = new int[] {
    2130904046,
  };
  public static final int[] ARRAY_106 = new int[] {
    16842972,
    16843551,
    2130903710,
    2130903875,
    2130904248,
  };
  public static final int[] ARRAY_107 = new int[] {
    2130903798,
  };
  public static final int[] ARRAY_108 = new int[] {
    2130903834,
    2130904244,
  };
  public static final int[] ARRAY_109 = new int[] {
    2130903905,
    2130903912,
  };
  public static final int[] ARRAY_110 = new int[] {
    16842948,
    16842987,
    16842993,
    2130903517,
    2130903518,
    2130903519,
    2130903520,
    2130903521,
    2130903670,
    2130903967,
    2130904026,
    2130904036,
  };
  public static final int[] ARRAY_111 = new int[] {
    2130903621,
  };
  public static final int[] ARRAY_112 = new int[] {
    2130903152,
  };
  public static final int[] ARRAY_113 = new int[] {
    16842804,
    16843087,
    16843088,
    2130903122,
    2130903410,
    2130903413,
    2130903460,
    2130903572,
    2130903589,
    2130903885,
    2130904058,
    2130904059,
    2130904189,
  };
  public static final int[] ARRAY_114 = new int[] {
    16842804,
    16842970,
    16843039,
    16843087,
    16843088,
    16843296,
    16843364,
    2130903092,
    2130903093,
    2130903105,
    2130903112,
    2130903122,
    2130903248,
    2130903345,
    2130903412,
    2130903577,
    2130903581,
    2130903589,
    2130903609,
    2130903667,
    2130903952,
    2130903953,
    2130903979,
    2130903980,
    2130903981,
    2130904065,
    2130904074,
    2130904242,
    2130904249,
  };
  /**
   * Ten values from 2130903372 to 2130903382 with 2130903377 left out, so index i holds 2130903372
   * + i only up to index 4; from index 5 on it holds 2130903373 + i, e.g. index 5 is 2130903378
   * and index 9 is 2130903382.
   */
  public static final int[] ARRAY_115 = new int[] {
    2130903372,
    2130903373,
    2130903374,
    2130903375,
    2130903376,
    2130903378,
    2130903379,
    2130903380,
    2130903381,
    2130903382,
  };
  public static final int[] ARRAY_116 = new int[] {
    2130903360,
    2130903361,
    2130903362,
    2130903363,
    2130903364,
    2130903365,
    2130903366,
    2130903990,
    2130903998,
    2130904058,
    2130904059,
  };
  public static final int[] ARRAY_117 = new int[] {
    16843039,
    16843040,
    16843840,
    2130903122,
    2130903147,
    2130903371,
    2130903990,
    2130903998,
  };
  public static final int[] ARRAY_118 = new int[] {
    16842766,
    16842788,
    16843078,
    16843486,
    16843487,
    2130903579,
    2130903580,
    2130903660,
    2130903661,
    2130903835,
    2130904166,
    2130904167,
    2130904172,
    2130904173,
    2130904174,
    2130904178,
    2130904179,
    2130904180,
    2130904184,
    2130904185,
    2130904186,
    2130904219,
    2130904220,
    2130904221,
    2130904226,
  };
  public static final int[] ARRAY_119 = new int[] {
    2130904023,
    2130904024,
    2130904025,
  };
  public static final int[] ARRAY_120 = new int[] {
    16843039,
    2130903075,
    2130903095,
    2130903119,
    2130903122,
    2130903123,
    2130903460,
    2130903818,
    2130903990,
    2130903998,
  };
  public static final int[] ARRAY_121 = new int[] {
    16842930,
    16843126,
    16843131,
    16843362,
    2130903942,
  };
  public static final int[] ARRAY_122 = new int[] {
    16842960,
    2130903351,
  };
  public static final int[] ARRAY_123 = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533,
  };
  public static final int[] ARRAY_124 = new int[] {
    16843161,
  };
  public static final int[] ARRAY_125 = new int[] {
    2130903414,
  };
  public static final int[] ARRAY_126 = new int[] {
    16843044,
    16843045,
    16843074,
    2130904009,
    2130904034,
    2130904075,
    2130904076,
    2130904078,
    2130904175,
    2130904176,
    2130904177,
    2130904218,
    2130904228,
    2130904229,
  };
  /**
   * One entry, 2130904243, which is also the last entry of ARRAY_79 (index 10) and of ARRAY_82
   * (index 1).
   */
  public static final int[] ARRAY_127 = new int[] {
    2130904243,
  };
  public static final int[] ARRAY_128 = new int[] {
    16842754,
    16842994,
    16843087,
  };
  /**
   * 27 entries taken from 2130904079 to 2130904107 with 2130904101 and 2130904104 absent. Index i
   * holds 2130904079 + i up to index 21 (2130904100); index 22 then holds 2130904102, index 24
   * holds 2130904105 and the last, index 26, holds 2130904107.
   */
  public static final int[] ARRAY_129 = new int[] {
    2130904079,
    2130904080,
    2130904081,
    2130904082,
    2130904083,
    2130904084,
    2130904085,
    2130904086,
    2130904087,
    2130904088,
    2130904089,
    2130904090,
    2130904091,
    2130904092,
    2130904093,
    2130904094,
    2130904095,
    2130904096,
    2130904097,
    2130904098,
    2130904099,
    2130904100,
    2130904102,
    2130904103,
    2130904105,
    2130904106,
    2130904107,
  };
  public static final int[] ARRAY_130 = new int[] {
    16842901,
    16842902,
    16842903,
    16842904,
    16842906,
    16842907,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    16844165,
    2130903560,
    2130903569,
    2130904113,
    2130904162,
  };
  public static final int[] ARRAY_131 = new int[] {
    2130904157,
  };
  /**
   * 74 entries, indexes 0 to 73, making it the shortest array that ATTR_187 (73) can read; at that
   * index it returns its last entry, 2130904073. Adding or removing an entry before that slot
   * would move that value to another index while the constant stays 73.
   */
  public static final int[] ARRAY_132 = new int[] {
    16842766,
    16842906,
    16843039,
    16843071,
    16843088,
    16843095,
    16843098,
    2130903165,
    2130903166,
    2130903167,
    2130903168,
    2130903169,
    2130903170,
    2130903171,
    2130903172,
    2130903173,
    2130903174,
    2130903175,
    2130903383,
    2130903384,
    2130903385,
    2130903386,
    2130903387,
    2130903388,
    2130903391,
    2130903392,
    2130903466,
    2130903467,
    2130903468,
    2130903469,
    2130903470,
    2130903471,
    2130903472,
    2130903473,
    2130903479,
    2130903480,
    2130903481,
    2130903482,
    2130903483,
    2130903484,
    2130903486,
    2130903487,
    2130903491,
    2130903583,
    2130903584,
    2130903585,
    2130903586,
    2130903592,
    2130903593,
    2130903594,
    2130903595,
    2130903917,
    2130903918,
    2130903919,
    2130903920,
    2130903921,
    2130903931,
    2130903932,
    2130903933,
    2130903944,
    2130903945,
    2130903946,
    2130903990,
    2130903998,
    2130904039,
    2130904040,
    2130904041,
    2130904042,
    2130904043,
    2130904044,
    2130904045,
    2130904071,
    2130904072,
    2130904073,
  };
  public static final int[] ARRAY_133 = new int[] {
    16842804,
    2130903474,
    2130903475,
  };
  /**
   * 30 entries, indexes 0 to 29, so ATTR_259 (30) falls one past its end while every constant of
   * 29 or less fits.
   */
  public static final int[] ARRAY_134 = new int[] {
    16842927,
    16843072,
    2130903183,
    2130903256,
    2130903257,
    2130903354,
    2130903355,
    2130903356,
    2130903357,
    2130903358,
    2130903359,
    2130903762,
    2130903764,
    2130903819,
    2130903828,
    2130903883,
    2130903884,
    2130903942,
    2130904066,
    2130904068,
    2130904069,
    2130904190,
    2130904194,
    2130904195,
    2130904196,
    2130904197,
    2130904198,
    2130904199,
    2130904201,
    2130904202,
  };
  public static final int[] ARRAY_135 = new int[] {
    16842804,
    16842904,
    16842965,
    16842998,
    16843071,
    16843072,
    16843087,
    2130903122,
  };
  /**
   * 11 entries: 16843552 to 16843560, then 16843770 and 16843840. ARRAY_61 holds these same values
   * at indexes 1 to 11, so index i here matches index i + 1 there.
   */
  public static final int[] ARRAY_136 = new int[] {
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
  };
  public static final int[] ARRAY_137 = new int[] {
    16842960,
    2130903111,
    2130903348,
    2130903349,
    2130903450,
    2130903669,
    2130903872,
    2130903922,
    2130904037,
    2130904230,
    2130904232,
  };
  public static final int[] ARRAY_138 = new int[] {
    2130903351,
    2130903961,
    2130903962,
    2130903963,
    2130903964,
  };
  public static final int[] ARRAY_139 = new int[] {
    16842752,
    16842970,
    2130903907,
    2130903910,
    2130904164,
  };
  public static final int[] ARRAY_140 = new int[] {
    16842964,
    2130903122,
    2130903123,
  };
  /**
   * One entry, 16842948, which is also index 0 of ARRAY_38, ARRAY_39, ARRAY_41, ARRAY_66 and
   * ARRAY_110, and index 1 of ARRAY_67.
   */
  public static final int[] ARRAY_141 = new int[] {
    16842948,
  };
  /**
   * Three entries, indexes 0 to 2. Its first value, 16842960, also leads ARRAY_9, ARRAY_122 and
   * ARRAY_137, but ARRAY_9 and ARRAY_122 have only two entries, so index 2 exists here and not
   * there.
   */
  public static final int[] ARRAY_142 = new int[] {
    16842960,
    16842994,
    16842995,
  };
}
