/*
 * Shows one onboarding image whose drawable resource id comes from the "url" argument. Only the
 * yindao4 image reacts to taps: a tap opens MeMainActivity with the forward transition and then
 * closes the activity hosting the guide.
 */
package com.dravenex.fwd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.activity.MeMainActivity;
import com.dravenex.fwd.utils.AnimationUtil;

public class GuideFragement extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_fragment, container, false);
        Bundle bundle = getArguments();
       // The argument must be present, since getArguments is used without a null check.
       final int resID = bundle.getInt("url");
       final ImageView guide_img = (ImageView)view.findViewById(R.id.guide_img);
        guide_img.setBackgroundResource(resID);
        // the last guide page opens the main screen when tapped
        if(resID == R.drawable.yindao4) {
            guide_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),MeMainActivity.class);
                    startActivity(intent);
                    AnimationUtil.transitionForward(getActivity());
                    // Finishing the hosting activity removes the guide from the back stack, so
                    // pressing back on the main screen does not return to it.
                    getActivity().finish();
                }
            });
        }
        return view;
    }
}
