/*
 * Request type for the about-us query; it declares nothing beyond BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getAboutUs;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetAboutUsInputData extends BaseInputData {

}
