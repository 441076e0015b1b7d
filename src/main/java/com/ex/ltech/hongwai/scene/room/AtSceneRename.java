/*
 * Edits a scene name. The field starts with the scene_name extra, and save returns the trimmed
 * name under the same key with result code 44000. Back closes the screen without setting any
 * result.
 */
package com.ex.ltech.hongwai.scene.room;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

public class AtSceneRename extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_rename);
        ButterKnife.bind(this);
        mEtName.setText(getIntent().getStringExtra("scene_name"));
        initView();
    }

    private void initView() {
        setViewTitle();
        setBgWhite();
        setTiTleTextRes(R.string.room_scene_name);
        setMenuBackgroundRes(R.mipmap.yk_back);
        setEditStrRes(R.string.save);
        setEditStrColor(Color.BLACK);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }



    @Override
    protected void onEdit() {
        super.onEdit();

        // The trimmed name must be 1 to 24 bytes in the default encoding. In Android's UTF-8,
        // eight three-byte characters (24 bytes) pass and nine fail, and a blank name fails too.
        if(mEtName.getText().toString().trim().getBytes().length >0
                &&  mEtName.getText().toString().trim().getBytes().length<=24){
            Intent intent = new Intent();
            intent.putExtra("scene_name",mEtName.getText().toString().trim());
            setResult(44000,intent);
            finish();
        }else {
            Toast.makeText(this,R.string.rename_count8,Toast.LENGTH_SHORT).show();
        }

    }

    EditText mEtName;
    /**
     * The binder calls this when iv_del is tapped; it empties the field.
     */
    public void onViewClicked() {
        mEtName.setText("");
    }
}
