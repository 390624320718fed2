/*
 * Dialog showing the user's id with logout and close buttons, sized through Convert from fixed
 * layout numbers. The caller constructs it, calls setUserId, then show(); onCreate then inflates
 * the layout, applies images and sizes, fills the id text and wires the buttons, which report to
 * SdkTool and dismiss. Each image is read from the update folder under the app's files directory
 * when a file of that name exists there, otherwise from assets.
 */
package com.fenvotix.gamesdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltavio.dsw.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class UserCenterDialogV2 extends Dialog {

	private UserCenterDialogV2 thiz = null ;
    private Context context = null;
	/**
	 * Set in onCreate before any image is loaded; both image loaders prepend it to each file name.
	 */
	private String APPLICATION_PATH = "";

	/**
	 * onCreate picks entries by index, so reordering the array changes which view gets which
	 * image; index 3 is the dialog background.
	 */
	private static final String Img_Res[] = {
		"angame_id_show.png",		//用户账号信息背景图
		"angame_logout.png", 		//注销的背景图
		"angame_ic_center_close.png",	//关闭
		"dialog_background.png",
	};

	private String _userId = "";

	private float sx = 1.0f, sy = 1.0f;
	private final static float ORG_SCREEN_WIDTH = 960.0f;
	private final static float ORG_SCREEN_HEIGHT = 640.0f;
	private Button mbtnUserInfo = null;




	/**
	 * The theme goes to Dialog; the context is kept for assets, files and the layout inflater.
	 */
	public UserCenterDialogV2(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Convert must be initialized before its getW and getH calls below.
		Convert.sharedConvert().init(this.context);

		APPLICATION_PATH =  this.context.getFilesDir().getAbsolutePath() + "/update/";

		LayoutInflater inflater = LayoutInflater.from(this.context);
		RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.setting_angame, null);
		this.setContentView(root);

		// If any of the three views is missing, onCreate returns here, leaving the dialog unsized,
		// without id text and without listeners.
		mbtnUserInfo = findViewById(R.id.btnUserInfo);
		if(mbtnUserInfo == null){
			return;
		}
		final Button btnLogout = findViewById(R.id.btnLogout);
		if(btnLogout == null){
			return;
		}
		final ImageView btnClose = findViewById(R.id.btnClose);
		if(btnClose == null){
			return;
		}

		// Failures while loading images or sizing are caught, so the window size, id text and
		// listeners below are still applied.
		try {
			BitmapDrawable bkgDraw = getBitmapDrawable(context,Img_Res[3] );
			BitmapDrawable closeDraw = getBitmapDrawable(context, Img_Res[2]);
			BitmapDrawable idDraw = getBitmapDrawable(context, Img_Res[0]);
			BitmapDrawable logoutDraw = getBitmapDrawable(context, Img_Res[1]);

			// Each view passes the same drawable twice, so it looks the same in every state.
			root.setBackground(getBtnDrawable(bkgDraw,bkgDraw));
			btnClose.setBackground(getBtnDrawable(closeDraw,closeDraw));
			mbtnUserInfo.setBackground(getBtnDrawable(idDraw,idDraw));
			btnLogout.setBackground(getBtnDrawable(logoutDraw,logoutDraw));


			BitmapFactory.Options idOptions = getBmpOptions(context,Img_Res[0]);
			RelativeLayout.LayoutParams userInfoParams = (RelativeLayout.LayoutParams) mbtnUserInfo.getLayoutParams();
			userInfoParams.width =  Convert.sharedConvert().getW(idOptions.outWidth);
			userInfoParams.height =  Convert.sharedConvert().getH(idOptions.outHeight);

			RelativeLayout.LayoutParams logoutParams = (RelativeLayout.LayoutParams) btnLogout.getLayoutParams();
			// The logout button takes the id image's bounds, so both buttons share one size.
			logoutParams.width =  Convert.sharedConvert().getW(idOptions.outWidth);
			logoutParams.height =  Convert.sharedConvert().getH(idOptions.outHeight);
			logoutParams.topMargin = Convert.sharedConvert().getH(50);

			BitmapFactory.Options closeOptions = getBmpOptions(context,Img_Res[2]);
			RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) btnClose.getLayoutParams();
			closeParams.width =  Convert.sharedConvert().getW(closeOptions.outWidth);
			closeParams.height =  Convert.sharedConvert().getH(closeOptions.outHeight);
			closeParams.bottomMargin = Convert.sharedConvert().getH(30);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = Convert.sharedConvert().getW(818);
		lp.height = Convert.sharedConvert().getH(495);
		dialogWindow.setAttributes(lp);

		Log.d("UserCenterDialogV2","Height = "+lp.height+", width = "+lp.width);
		// Reads _userId, so setUserId must come before show(), which triggers onCreate.
		showDetailInfo();
		addBtnsListener();
	}


	protected void addBtnsListener() {

		// Close only resets SdkTool's user-center flag and dismisses; logout below also sends the
		// logout message first.
		findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				SdkTool.setEnterUserCenter(false);
				UserCenterDialogV2.this.dismiss();
			}
		});

		Button btnLogout = findViewById(R.id.btnLogout);
		btnLogout.setOnClickListener( new View.OnClickListener(){
			public void onClick( View v ) {
				SdkTool.sendMessageLogout();
				SdkTool.setEnterUserCenter(false);
				UserCenterDialogV2.this.dismiss();
			}
		});
	}

	protected void showDetailInfo() {
		Button btnInfo = findViewById(R.id.btnUserInfo);
		// With _userId empty the text reads just "ID: ".
		String info = "ID: " + _userId;
		btnInfo.setText(info);
	}



	/**
	 * A file in the update folder wins over the asset of the same name; if the asset cannot be
	 * opened, null is returned and the IOException is only printed.
	 */
	private BitmapDrawable getBitmapDrawable(Context context, String name){
		BitmapDrawable bmpDraw = null;
		File file = new File(APPLICATION_PATH + name);
		if (file.exists()) {
			bmpDraw = new BitmapDrawable(context.getResources(), file.getAbsolutePath());
		} else {
			try {
				InputStream is = context.getAssets().open(name);
				bmpDraw = new BitmapDrawable(context.getResources(), is);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bmpDraw;
	}

	private BitmapFactory.Options getBmpOptions(Context context,String name){
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// inJustDecodeBounds fills only outWidth and outHeight without allocating a bitmap;
		// onCreate uses them as view sizes. Read failures are printed and the options are returned
		// anyway.
		opt.inJustDecodeBounds = true;
		try{

			File file = new File(APPLICATION_PATH + name);
			if(file.exists()){
				FileInputStream is=new FileInputStream(file.getAbsoluteFile());
				BitmapFactory.decodeStream(is, new Rect(),opt);
				is.close();
			}else{
				InputStream is = context.getAssets().open(name);
				BitmapFactory.decodeStream(is, new Rect(),opt);
				is.close();
			}
		}catch (FileNotFoundException e){
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}

		return opt;
	}

	private Drawable getBtnDrawable(Drawable background,Drawable background2) {
		// StateListDrawable uses the first state set that matches, in the order added: unfocused,
		// unpressed states get background, while focused or pressed states get background2. For
		// example, pressed and focused but not selected fails the first five sets and matches only
		// the last.
		final StateListDrawable sld = new StateListDrawable();

		sld.addState(new int[] { -android.R.attr.state_focused,
				-android.R.attr.state_selected,
				-android.R.attr.state_pressed }, background);

		sld.addState(new int[] { -android.R.attr.state_focused,
				android.R.attr.state_selected,
				-android.R.attr.state_pressed }, background);

		sld.addState(new int[] { android.R.attr.state_focused,
				-android.R.attr.state_selected,
				-android.R.attr.state_pressed }, background2);

		sld.addState(new int[] { android.R.attr.state_focused,
				android.R.attr.state_selected,
				-android.R.attr.state_pressed }, background2);

		sld.addState(new int[] { android.R.attr.state_selected,
				android.R.attr.state_pressed }, background2);

		sld.addState(new int[] { android.R.attr.state_pressed }, background2);

		return sld;
	}

	public void setUserId(String userId) {
		this._userId = userId;
	}
}
