package org.brironor.db.lib.order;

/**
 * Kinds of database work a DbOrder can request.
 */
public enum DBOrderType {
    DBOrderTypeInsertData, //插入数据
    DBOrderTypeUpdateData, //更新数据
    DBOrderTypeQueryData, //查询数据
    DBOrderTypeExeSql,  //执行SQL
    DBOrderTypeDeleteData, //删除数据
    DBOrderTypeExeVoidCall, //执行一个无参的调用
    BOrderTypeResetSendState, //重设状态为未发送
}
