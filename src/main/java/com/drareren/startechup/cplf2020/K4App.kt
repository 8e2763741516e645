package com.drareren.startechup.cplf2020

import android.app.Application

class K4App : Application()
