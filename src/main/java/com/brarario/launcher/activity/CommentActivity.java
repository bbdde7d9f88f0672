package com.brarario.launcher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brarario.launcher.beans.CommentsItemBean;

import java.util.ArrayList;

// First form of the comments screen of one content item; the comments issue completes it.
public class CommentActivity extends AppCompatActivity {

    // Read by CommentsAdapter for its rows.
    public static ArrayList<CommentsItemBean> mCommentsList = new ArrayList<CommentsItemBean>();
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classId = getIntent().getStringExtra("classId");
    }
}
