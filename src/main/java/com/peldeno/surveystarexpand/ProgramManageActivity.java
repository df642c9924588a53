/*
 * Lets the user pick a survey or stakeout program from a layout of clickable rows and opens the
 * matching screen. Every row shares one click listener, onClick, which switches on the view id.
 * The eccentricity row shows a selection dialog instead, and its choice comes back through
 * onCustomDialogItemSelect, tagged with the Key_SeleteEccentricity index. The action bar offers an
 * add-station item, and the back key starts SurveyStarMainActivity before closing this screen.
 */
package com.peldeno.surveystarexpand;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.peldeno.ui.activity.base.CustomActivity;
import com.peldeno.ui.activity.program.SurveyPagerAddStationActivity;
import com.peldeno.ui.activity.project.UserItemPageRoadDesignManagerActivity;
import com.peldeno.ui.weight.CustomSelectEccentricityDialog;

/**
 * Menu of survey and stakeout programs. Most entries open SurveyStarMapActivity with an int
 * "Current_Operator" inside a Bundle stored under the extra key "data". Codes sent from here: 0,
 * 1, 2, 7, 8, 9, 10 and 11 directly, and 3 to 6 through the eccentricity dialog.
 */
public class ProgramManageActivity extends CustomActivity implements View.OnClickListener, CustomSelectEccentricityDialog.onCustomDialogSelectListener {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // setContentView has to run before initUI, because initUI finds the rows by id in this
            // layout and setOnClickListener would fail on a null view.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_program);
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setTitle(getResources().getString(R.string.DownItemBarProject));
            initUI();
        }
        //////////////////////////////////////////////初始化UI
        private void initUI(){
            //one
            findViewById(R.id.layoutNormalMeasure).setOnClickListener(this);
            //two
            findViewById(R.id.layoutRemoteHeight).setOnClickListener(this);
            //three
            findViewById(R.id.layoutOpposite_side).setOnClickListener(this);
            //four
            findViewById(R.id.layoutEccentricityHeight).setOnClickListener(this);
            //five
            findViewById(R.id.layoutStakeoutPoint).setOnClickListener(this);
            //six
            findViewById(R.id.layoutStakeoutLine).setOnClickListener(this);
            //seven
            findViewById(R.id.layoutStakeoutCurve).setOnClickListener(this);
            //eight
            findViewById(R.id.layoutRoadDesign).setOnClickListener(this);
            //nine
            findViewById(R.id.layoutStakeoutRoad).setOnClickListener(this);
            //ten
            findViewById(R.id.layoutStakeoutAngle).setOnClickListener(this);
        }
        /////////////////////////////////////////////设置菜单
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // The add-station item from this menu is handled in onOptionsItemSelected, and
            // returning true makes the menu show.
            getMenuInflater().inflate(R.menu.menu_add_station,menu);
            return true;
        }
        /////////////////////////////////////////////监听事件
        @Override
        public void onClick(View v) {
            // A new Intent and Bundle are built for each click. The map screen gets the operator
            // code inside the Bundle stored under "data", not as a top-level extra, so each case
            // needs both the putInt and the putExtra.
            Intent mIntent = new Intent();
            Bundle mBundle = new Bundle();
            switch(v.getId()){
                case R.id.layoutNormalMeasure:
                    //数据
                    mBundle.putInt("Current_Operator",0);
                    mIntent.putExtra("data",mBundle);
                    //界面
                    mIntent.setClass(this,SurveyStarMapActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.layoutRemoteHeight:
                    //数据
                    mBundle.putInt("Current_Operator",1);
                    mIntent.putExtra("data",mBundle);
                    //界面
                    mIntent.setClass(this,SurveyStarMapActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.layoutOpposite_side:
                    //数据
                    mBundle.putInt("Current_Operator",2);
                    mIntent.putExtra("data",mBundle);
                    //界面
                    mIntent.setClass(this,SurveyStarMapActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.layoutEccentricityHeight:
                    // The dialog opens instead of a screen, and the chosen layout id returns later
                    // in onCustomDialogItemSelect. The Key_SeleteEccentricity index passed here is
                    // what that callback checks to know the choice came from this dialog.
                    CustomSelectEccentricityDialog.newInstance(
                            getResources().getString(R.string.EccentricityHeight),
                            Key_SeleteEccentricity
                    ).show(getFragmentManager(),"SelectEccentricity");
                    break;
                case R.id.layoutStakeoutPoint:
                    //数据
                    mBundle.putInt("Current_Operator",7);
                    mIntent.putExtra("data",mBundle);
                    //界面
                    mIntent.setClass(this,SurveyStarMapActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.layoutStakeoutLine:
                    mBundle.putInt("Current_Operator",8);
                    mIntent.putExtra("data",mBundle);
                    mIntent.setClass(this,SurveyStarMapActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.layoutStakeoutCurve:
                    //数据
                    mBundle.putInt("Current_Operator",9);
                    mIntent.putExtra("data",mBundle);
                    //界面
                    mIntent.setClass(this,SurveyStarMapActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.layoutStakeoutRoad:
                    //数据
                    mBundle.putInt("Current_Operator",10);
                    mIntent.putExtra("data",mBundle);
                    //界面
                    mIntent.setClass(this,SurveyStarMapActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.layoutStakeoutAngle:
                    //数据
                    mBundle.putInt("Current_Operator",11);
                    mIntent.putExtra("data",mBundle);
                    //界面
                    mIntent.setClass(this,SurveyStarMapActivity.class);
                    startActivity(mIntent);
                    break;
                // Road design opens its own manager screen with no extras, so the Bundle built
                // above goes unused on this path.
                case R.id.layoutRoadDesign:
                    //界面
                    mIntent.setClass(this, UserItemPageRoadDesignManagerActivity.class);
                    startActivity(mIntent);
                    break;
            }
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // On back, SurveyStarMainActivity is started and this activity finished, and the key
            // still passes to the superclass afterwards. Any other key gets only the superclass
            // handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                Intent mIntent = new Intent();
                mIntent.setClass(this, SurveyStarMainActivity.class);
                startActivity(mIntent);
                finish();
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Only the add-station item is handled here. Every item, this one included, then goes
            // to the superclass, which decides the return value.
            if(item.getItemId() == R.id.addStation){
                Intent mIntent = new Intent();
                mIntent.setClass(this,SurveyPagerAddStationActivity.class);
                startActivity(mIntent);
            }
            return super.onOptionsItemSelected(item);
        }

        /////////////////////////////////////////////标签接口
        @Override
        public void onCustomDialogItemSelect(int index,int selectId) {
            // The index check ignores callbacks from dialogs shown with another tag. For example,
            // choosing layoutPlaneEccentricity sends operator 5 and layoutDistanceEccentricity
            // sends 3. A selectId that matches no case still opens the map screen, with a Bundle
            // that has no "Current_Operator".
            if(index == Key_SeleteEccentricity){
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                switch(selectId){
                    case R.id.layoutPlaneEccentricity:
                        //数据
                        mBundle.putInt("Current_Operator",5);
                        break;
                    case R.id.layoutLineEccentricity:
                        //数据
                        mBundle.putInt("Current_Operator",4);
                        break;
                    case R.id.layoutDistanceEccentricity:
                        //数据
                        mBundle.putInt("Current_Operator",3);
                        break;
                    case R.id.layoutCylinderEccentricity:
                        //数据
                        mBundle.putInt("Current_Operator",6);
                        break;
                }
                mIntent.putExtra("data",mBundle);
                //界面
                mIntent.setClass(this,SurveyStarMapActivity.class);
                startActivity(mIntent);
            }
        }
    //////////////////////////////////////////////private
    //控制标签值
        private final int Key_SeleteEccentricity = 1111;
}
