/*
 * Serializable list of scenes that fills itself with eight presets when built. The constructor
 * calls initCt1SceneVos, which adds presets only while the list is empty. Names come from string
 * resources through MyApp, so the application object must be available before one is created.
 */
package com.ex.ltech.hongwai.vo;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import java.io.Serializable;
import java.util.ArrayList;

public class Ct1ScenesVo implements Serializable{

	public ArrayList<Ct1SceneVo> ct1SceneVos = new ArrayList<Ct1SceneVo>();
	public Ct1ScenesVo() {
		initCt1SceneVos();
	}
	
	/**
	 * Can be called again safely on a filled list, because the empty check makes it do nothing. It
	 * does not top up a list that has been partly cleared.
	 */
	public void initCt1SceneVos(){

		if (ct1SceneVos.size()==0) {
			Ct1SceneVo ct1SceneVo = new Ct1SceneVo();
			ct1SceneVo.name = MyApp.getApp().getResString(R.string.ct_scene_1);
			
			// Each preset overrides some Ct1SceneVo defaults. Fields not set here, such as onOff
			// true and irCt1X/irCt1Y at -1, keep those defaults.
			ct1SceneVo.irCt1Brt = 255;
			ct1SceneVo.irCt1C = 0;
			ct1SceneVo.irCt1W = 255;
			ct1SceneVo.irLightBrtProgrees = 100;
			ct1SceneVos.add(ct1SceneVo);
			
			Ct1SceneVo ct1SceneVo1 = new Ct1SceneVo();
			ct1SceneVo1.name = MyApp.getApp().getResString(R.string.ct_scene_2);
			ct1SceneVo1.irLightBrtProgrees = 100;
			ct1SceneVo1.irCt1Brt = 255;
			// In every preset irCt1C plus irCt1W comes to 255, for example 80 + 175 here and 0 +
			// 255 in the first scene.
			ct1SceneVo1.irCt1C = 80;
			ct1SceneVo1.irCt1W = 175;
			ct1SceneVos.add(ct1SceneVo1);
			
			Ct1SceneVo ct1SceneVo2 = new Ct1SceneVo();
			ct1SceneVo2.name = MyApp.getApp().getResString(R.string.ct_scene_3);
			ct1SceneVo2.irLightBrtProgrees = 100;
			ct1SceneVo2.irCt1Brt = 255;
			ct1SceneVo2.irCt1C = 120;
			ct1SceneVo2.irCt1W = 135;
			ct1SceneVos.add(ct1SceneVo2);
			
			
			Ct1SceneVo ct1SceneVo3 = new Ct1SceneVo();
			ct1SceneVo3.name = 
					MyApp.getApp().getResString(R.string.ct_scene_4);
			// For this and the next two presets, irCt1Brt equals 255 scaled by the progress value:
			// 255 * 80 / 100 = 204, and 255 * 70 / 100 = 178.5, kept as 178.
			ct1SceneVo3.irCt1Brt = 204;
			ct1SceneVo3.irLightBrtProgrees = 80;
			ct1SceneVo3.irCt1C = 135;
			ct1SceneVo3.irCt1W = 120;
			ct1SceneVos.add(ct1SceneVo3);
			
			Ct1SceneVo ct1SceneVo4 = new Ct1SceneVo();
			ct1SceneVo4.name = MyApp.getApp().getResString(R.string.ct_scene_5);
			ct1SceneVo4.irLightBrtProgrees = 80;
			ct1SceneVo4.irCt1Brt = 204;
			ct1SceneVo4.irCt1C = 200;
			ct1SceneVo4.irCt1W = 55;
			ct1SceneVos.add(ct1SceneVo4);
			
			Ct1SceneVo ct1SceneVo5 = new Ct1SceneVo();
			ct1SceneVo5.name = MyApp.getApp().getResString(R.string.ct_scene_6);
			ct1SceneVo5.irCt1Brt = 178;
			ct1SceneVo5.irLightBrtProgrees = 70;
			ct1SceneVo5.irCt1C = 225;
			ct1SceneVo5.irCt1W = 30;
			ct1SceneVos.add(ct1SceneVo5);
			
			Ct1SceneVo ct1SceneVo6 = new Ct1SceneVo();
			ct1SceneVo6.name = MyApp.getApp().getResString(R.string.ct_scene_7);
			// The last two presets use very low levels, progress 2 and 3 with irCt1Brt 3 and 8,
			// and put all of the C/W split on C.
			ct1SceneVo6.irLightBrtProgrees = 2;
			ct1SceneVo6.irCt1Brt = 3;
			ct1SceneVo6.irCt1C = 255;
			ct1SceneVo6.irCt1W = 0;
			ct1SceneVos.add(ct1SceneVo6);
			Ct1SceneVo ct1SceneVo7 = new Ct1SceneVo();
			ct1SceneVo7.name = MyApp.getApp().getResString(R.string.ct_scene_8);
			ct1SceneVo7.irLightBrtProgrees = 3;
			ct1SceneVo7.irCt1Brt = 8;
			ct1SceneVo7.irCt1C = 255;
			ct1SceneVo7.irCt1W = 0;
			ct1SceneVos.add(ct1SceneVo7);
		
	}
	
	}
	
	
}
