package com.belvotra.gigaguy.di

// Marker interface
interface Injectable
