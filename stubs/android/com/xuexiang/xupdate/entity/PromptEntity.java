// Stand-in for XUpdate (com.xuexiang.xupdate): how the prompt looks (the app's dialog ignores it).
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
