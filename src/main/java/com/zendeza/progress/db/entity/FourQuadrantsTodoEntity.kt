/*
 * Holds to-do entries split into four lists, one per rank 1 to 4.
 */
package com.zendeza.progress.db.entity

data class FourQuadrantsTodoEntity(var rank1List: List<ToDoEntity>, var rank2List: List<ToDoEntity>, var rank3List: List<ToDoEntity>, var rank4List: List<ToDoEntity>)
