/*
 * Activity that inflates the activity_reimbursement_new_list layout and then binds views through
 * ButterKnife; the bind call must follow setContentView so the views exist.
 */
package com.cybenia.reimbursement_new_module;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cybenia.team_salestrack.R;

public class ReimbursementListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reimbursement_new_list);

        ButterKnife.bind(this);
    }
}
