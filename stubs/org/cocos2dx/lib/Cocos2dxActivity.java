// Stand-in for cocos2d-x's Cocos2dxActivity (the engine's Java side, not rebuilt): it shows the view that onCreateView() makes.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity{
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView(){
		return new Cocos2dxGLSurfaceView(this);
	}
}
