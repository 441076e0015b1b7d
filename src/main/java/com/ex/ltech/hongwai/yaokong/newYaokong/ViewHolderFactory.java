/*
 * Caches one list-row holder per adapter position and builds one on first request, choosing the
 * concrete holder class from the device's mType. getAbsViewHold returns a cached holder as it is;
 * otherwise it creates one and stores it under that position. Lookup uses the position only, so a
 * cached holder is returned even when a different vo is passed. reset and changeDataPosi are what
 * keep the cache in step with the list order.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;

import com.ex.ltech.hongwai.vo.MyRcDevice;

public class ViewHolderFactory {


    private SparseArray<AbsViewHold> mAbsViewHolds=new SparseArray<AbsViewHold>();

    public void reset(){
        mAbsViewHolds=null;
        mAbsViewHolds=new SparseArray<AbsViewHold>();

    }

    /**
     * Swaps the holders cached at two positions, and an empty position is read and moved as null.
     * Example: a holder cached at 2 with nothing at 5 ends with 5 holding it and 2 holding null,
     * so position 2 is rebuilt on its next request.
     */
    public void changeDataPosi(int position,int otherPosition) {
        AbsViewHold absViewHold = mAbsViewHolds.get(position);
        AbsViewHold absViewHold1 = mAbsViewHolds.get(otherPosition);
        mAbsViewHolds.put(otherPosition,absViewHold);
        mAbsViewHolds.put(position,absViewHold1);

    }

    public  AbsViewHold getAbsViewHold(Context context,LayoutInflater layoutInflater,MyRcDevice vo,int position) {
       AbsViewHold absViewHold = mAbsViewHolds.get(position);
       if (absViewHold != null)  return absViewHold;
        // An mType with no case here, such as 4 or 7, leaves absViewHold null. That null is stored
        // and returned, so the same position is tried again on the next call.
        switch (vo.mType) {
            case 1:
                absViewHold = new StbViewHold(context,layoutInflater,vo,position);
                break;

            case 2:
                absViewHold = new TvViewHold(context,layoutInflater,vo,position);
                break;

            case 3:
                absViewHold = new TvBoxViewHold(context,layoutInflater,vo,position);
                break;

            case 5:
                absViewHold = new AirViewHold(context,layoutInflater,vo,position);
                break;

           case 6:
                absViewHold = new ProjectorViewHold(context,layoutInflater,vo,position);
                break;

           case 8:
                absViewHold = new FanViewHold(context,layoutInflater,vo,position);
                break;
            case 10:
                absViewHold =new K1RFPanelViewHold(context,layoutInflater,vo,position) ;
                break;
            case 11:
                absViewHold =new K2RFPanelViewHold(context,layoutInflater,vo,position) ;
                break;
            case 12:
                absViewHold =new CtViewHold(context,layoutInflater,vo,position) ;
                break;

            case 9:
                absViewHold =new DiyViewHold(context,layoutInflater,vo,position) ;
                break;
            case 13:
                absViewHold =new MotorViewHold(context,layoutInflater,vo,position) ;
                break;


        }
        mAbsViewHolds.put(position,absViewHold);
        return absViewHold;
    }
}
