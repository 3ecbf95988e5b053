package com.mirerel.zombietowndefense;

/**
 * generated 
 *
 */
public final class R {
    private R() {}

	public static final class string {
        public static int AF_AI = 2131296256;
		public static int AF_USE = 2131296257;
		public static int AM_ID = 2131296258;
		public static int AM_UN = 2131296259;
		public static int AM_USE = 2131296260;
		public static int CB_AI = 2131296261;
		public static int CB_AS = 2131296262;
		public static int CB_USE = 2131296263;
		public static int FL_AI = 2131296264;
		public static int FL_USE = 2131296265;
		public static int IA_LI = 2131296266;
		public static int TJ_AI = 2131296267;
		public static int TJ_SK = 2131296268;
		public static int TJ_USE = 2131296269;
		public static int app_name = 2131296271;

        private string() {}
    }

	public static final class style {
		public static int Presage_Theme_Transparent = 2131361792;

        private style() {}
    }

	public static final class drawable {
        public static int icon = 2131034135;

        private drawable() {}
    }
}
