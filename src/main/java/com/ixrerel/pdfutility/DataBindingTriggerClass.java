/*
 * Empty class that exists only to carry the androidx data binding BindingBuildInfo annotation.
 */
package com.ixrerel.pdfutility;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
