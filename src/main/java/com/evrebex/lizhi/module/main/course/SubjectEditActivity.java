/*
 * Edits which subjects appear as course tabs. The top drag grid holds the selected subjects. Below
 * it, container holds one SubjectGridView per channel with that channel's unselected subjects,
 * built in channel order. Tapping an item moves its subject to the other side: the grids are
 * updated at once, a bitmap snapshot of the tapped cell is flown across by a runnable posted 50 ms
 * later, and the new selected flag is saved with the subject's siblings renumbered. Every tap
 * first checks busy and is ignored while it is true.
 */
package com.evrebex.lizhi.module.main.course;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrebex.lizhi.NoTitleActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.ReorderableSubjectAdapter;
import com.evrebex.lizhi.adapter.SubjectAdapter;
import com.evrebex.lizhi.customview.SelectedDragView;
import com.evrebex.lizhi.customview.SubjectGridView;
import com.evrebex.lizhi.dao.Chapter;
import com.evrebex.lizhi.dao.Subject;
import com.evrebex.lizhi.dao.manager.ChannelManager;
import com.evrebex.lizhi.dao.manager.SubjectManager;

import java.util.ArrayList;
import java.util.List;

public class SubjectEditActivity extends NoTitleActivity implements AdapterView.OnItemClickListener {

    private ImageView backImage;
    private TextView titleText;
    SubjectGridView subjectView;

    SelectedDragView selectedDragView;
    ReorderableSubjectAdapter selectedAdapter;
    private List<Subject> selectedSubjects = new ArrayList<Subject>();
    private ViewGroup container;
    private List<Chapter> subjectTypes;
    boolean busy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_subject);

        initViews();
        loadSubjects();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("SubjectEditActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("SubjectEditActivity");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.top_back_img);
        backImage.setOnClickListener(new SubjectEditBackClickListener(this));

        titleText = (TextView) findViewById(R.id.top_title_txt);
        titleText.setText(R.string.subject);

        selectedDragView = (SelectedDragView) findViewById(R.id.topic_edit_selected_draggrid);
        container = (ViewGroup) findViewById(R.id.topic_edit_viewgroup_layout);
    }

    private void loadSubjects() {
        // Visible subjects fill the top grid, and findSubjectView reads subjects back from this
        // list by grid position.
        selectedSubjects = SubjectManager.getInstance(this).getVisibleSubjects();
        selectedAdapter = new ReorderableSubjectAdapter(this, selectedSubjects);
        selectedDragView.setAdapter(selectedAdapter);
        selectedDragView.setOnItemClickListener(this);

        subjectTypes = ChannelManager.getInstance(this).getAllChannels();
        for (int i = 0, size = subjectTypes.size(); i < size; i++) {
            // Only this channel's subjects with selected = 0 are loaded for its grid, with the
            // channel id bound to the query's placeholder as a string.
            Chapter chapter = subjectTypes.get(i);
            // load
            List<Subject> subjects = SubjectManager.getInstance(this).querySubjectsRaw
                    ("where parentid = ? and selected = 0", "" + chapter.getId());
            // populate view
            SubjectGridView subjectView = new SubjectGridView(this);
            subjectView.setBackgroundColor(getResources().getColor
                    (R.color.subject_unselect_background));
            subjectView.setSubjects(subjects, this, chapter.getName());
            // Grids are added in the order of subjectTypes, which findSubjectView relies on to map
            // a chapter to a child of container.
            container.addView(subjectView);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long
            id) {
        if (busy) {
            return;
        }
        switch (parent.getId()) {
            case R.id.topic_edit_selected_draggrid:
                // Position 0 of the selected grid is never moved out.
                if (position == 0) {
                    return;
                }
                ImageView cachedView = createSnapshot(view);
                if (cachedView == null) {
                    return;
                }

                TextView t = (TextView) view.findViewById(R.id.text_item);
                final int[] location = new int[2];
                t.getLocationInWindow(location);
                final Subject subject = ((ReorderableSubjectAdapter) parent
                        .getAdapter()).getSubject(position);
                // A null parent makes findSubjectView take the subject from selectedSubjects
                // instead of from a chapter adapter.
                subjectView = findSubjectView(position, null);
                // The target channel grid is hidden while it receives the subject the snapshot
                // flies toward.
                subjectView.setVisible(false);
                subjectView.addSubject(subject);


                new Handler().postDelayed(new ItemFlyToCartRunnable(this,
                        cachedView, location, subject, position), 50);
                // 0 marks the subject unselected, so the next load puts it back under its channel.
                subject.setSelected(0);    //unselected
                saveSubject(subject);
                break;
            default:
                cachedView = createSnapshot(view);
                if (cachedView == null) {
                    return;
                }
                t = (TextView) view.findViewById(R.id.text_item);
                final int[] location2 = new int[2];
                t.getLocationInWindow(location2);
                final Subject subject2 = ((SubjectAdapter) parent
                        .getAdapter()).getSubject(position);

                subjectView = findSubjectView(position, parent);
                // The selected adapter stops showing its add item and gets the subject before the
                // snapshot flies there.
                selectedAdapter.setShowAddItem(false);
                selectedAdapter.addSubject(subject2);

                new Handler().postDelayed(new GridItemFlyRunnable(this,
                        cachedView, location2, subject2, position), 50);

                subject2.setSelected(1);  //selected
                // This is one past the current size of selectedSubjects, for example 6 when five
                // are selected. saveSubject may then renumber it along with its siblings.
                subject2.setSelectedIndex(selectedSubjects.size() + 1);

                saveSubject(subject2);
                break;
        }

    }

    final void animateItem(final View v, int[] startLocation, int[] endLocation,
                           final Subject item, final GridView gridView) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        ViewGroup cache = createOverlayLayout();
        // The snapshot goes on an overlay covering the window at its own window position, so its
        // movement is drawn above the other views.
        View view = placeView(cache, v, location);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1], endLocation[1]);

        // The move lasts 100 ms, and with setFillAfter(false) the view does not keep the end
        // position once the animation is done.
        translateAnimation.setDuration(100);
        AnimationSet localAnimationSet = new AnimationSet(true);
        localAnimationSet.setFillAfter(false);
        localAnimationSet.addAnimation(translateAnimation);

        view.startAnimation(localAnimationSet);
        localAnimationSet.setAnimationListener(new DragAnimationEndListener(this,
                cache, view, gridView));
    }

    private View placeView(ViewGroup cache, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        cache.addView(view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);

        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        view.setLayoutParams(layoutParams);
        return view;
    }

    private ViewGroup createOverlayLayout() {
        // The overlay is a full-size LinearLayout added to the window's decor view, above the
        // activity's content.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        LinearLayout animation = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                        .LayoutParams.MATCH_PARENT);
        animation.setLayoutParams(layoutParam);
        rootView.addView(animation);
        return animation;
    }

    private ImageView createSnapshot(View view) {
        // The old cache is dropped first so the snapshot shows the cell as it looks now; the cache
        // is turned off again after the bitmap is made.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    // Finds the chapter grid that the subject at the given position belongs to
    private SubjectGridView findSubjectView(int position, AdapterView<?> parent) {
        int index = 0;

        Subject subject = parent == null ? selectedSubjects.get(position)
                : ((SubjectAdapter) parent.getAdapter()).getSubject(position);

        for (int i = 0, size = subjectTypes.size(); i < size; i++) {
            Chapter chapter = subjectTypes.get(i);
            // If several chapters match, the last one wins; if none matches, index stays 0 and the
            // first grid is returned.
            index = subject.getParentId().equals(chapter.getId()) ?
                    chapter.getIndex() : index;
        }

        // Relies on chapter.getIndex() equalling the child position at which loadSubjects added
        // that chapter's grid.
        return (SubjectGridView) container.getChildAt(index);
    }

    private void saveSubject(Subject subject) {
        SubjectManager.getInstance(this).saveSubject(subject);
        List<Subject> subjects = SubjectManager.getInstance(this).getSubjectsByParent
                (subject.getParentId());

        // Each subject of the same channel gets selectedIndex equal to its place in the list the
        // manager returns, for example 0, 1 and 2 for three subjects.
        for (int i = 0, size = subjects.size(); i < size; i++) {
            Subject subject2 = subjects.get(i);
            subject2.setSelectedIndex(i);
            SubjectManager.getInstance(this).saveSubject(subject2);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
