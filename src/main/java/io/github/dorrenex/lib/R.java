package io.github.dorrenex.lib;

public final class R {
	public static final class drawable {
		public static final int ic_launcher = 2130837680;
	}
	public static final class string {
		public static final int app_name = 2131165228;
	}
	public static final class style {
		public static final int OverlayDialog = 2131099653;
	}
}
