package com.drareren.startechup.cplf2020.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.drareren.startechup.cplf2020.R

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
