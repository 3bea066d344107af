package com.briterel.widget.loading;

public final class R {
	private R(){
		
	}
	   public static final class color {
		   private color(){}
			public static final int loading_view_failed_text_color = 0x7f060120;
		    public static final int loading_view_implant_text_color = 0x7f060121;
		    public static final int loading_view_pop_background_color = 0x7f060122;
		    public static final int loading_view_pop_text_color = 0x7f060123;

		}
	   public static final class dimen {   
		   private dimen(){}
		   public static final int loading_view_failed_text_size = 0x7f070166;
		    public static final int loading_view_implant_content_min_height = 0x7f070167;
		    public static final int loading_view_implant_content_min_width = 0x7f070168;
		    public static final int loading_view_implant_padding = 0x7f070169;
		    public static final int loading_view_implant_progress_height = 0x7f07016a;
		    public static final int loading_view_implant_progress_width = 0x7f07016b;
		    public static final int loading_view_implant_text_margin = 0x7f07016c;
		    public static final int loading_view_implant_text_size = 0x7f07016d;
		    public static final int loading_view_pop_background_radius = 0x7f07016e;
		    public static final int loading_view_pop_content_min_height = 0x7f07016f;
		    public static final int loading_view_pop_content_min_width = 0x7f070170;
		    public static final int loading_view_pop_content_padding = 0x7f070171;
		    public static final int loading_view_pop_icon_width_height = 0x7f070172;
		    public static final int loading_view_pop_text_margin = 0x7f070173;
		    public static final int loading_view_pop_text_size = 0x7f070174;

		}   
	   public static final class drawable {
		   private drawable(){}
		   public static final int loading_view_pop_background = 0x7f0802ff;
		   
	   }
	   public static final class id {
		   private id(){}
		   public static final int failed_txt = 0x7f0902af;
		    public static final int img = 0x7f090389;
		    public static final int load_faile_layout = 0x7f0904bd;
		    public static final int loading_child_view_tags = 0x7f0904c3;
		    public static final int loading_progress_view = 0x7f0904c7;
		    public static final int loading_reload_view = 0x7f0904c8;
		    public static final int loading_title = 0x7f0904ca;

		}
	   public static final class layout {
		   private layout(){}
		   public static final int loading_view_failed_reload = 0x7f0c02f5;
		    public static final int loading_view_implant_dialog = 0x7f0c02f6;
		    public static final int loading_view_pop_dialog = 0x7f0c02f7;

		}
	   public static final class mipmap {
		   private mipmap(){}
		   public static final int loading_view_failed_icon = 0x7f0f002a;
		    public static final int loading_view_pop_icon = 0x7f0f002b;

		}
	   public static final class string {
		   private string(){}
		   public static final int loading_view_failed_tips = 0x7f120149;
		    public static final int loading_view_lading = 0x7f12014a;

		}
	   public static final class style {
		   private style(){}
		   public static final int LoadingViewDialog = 0x7f13012c;

		}
}
